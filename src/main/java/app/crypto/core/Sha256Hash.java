package app.crypto.core;

import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * A 32-byte hash taken as given (the constructor does not hash), plus the SHA-256 helper.
 */
public class Sha256Hash {
    private final byte[] bytes;

    /**
     * Kept without copying or a length check, and getBytes returns the same array.
     */
    public Sha256Hash(byte[] rawHashBytes) {
        bytes = rawHashBytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * A fresh digest on each call, so no state is shared between callers.
     */
    public static byte[] hash(byte[] input) {
        SHA256Digest digest = new SHA256Digest();
        digest.update(input, 0, input.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
