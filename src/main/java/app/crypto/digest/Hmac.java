/*
 * Computes HMAC over a supplied Digest. reset feeds the key XOR 0x36 into the digest. mac then
 * adds the message, finishes the inner hash, hashes the key XOR 0x5c followed by that hash, and
 * calls reset again. Because the digest stays loaded with the inner pad between calls, bytes
 * written straight to digest before mac become part of the next message.
 */
package app.crypto.digest;

import java.util.Arrays;

import e.b.a.util.Helpers;

public final class Hmac implements Mac {

    public final Digest digest;

    public final byte[] paddedKey;

    public final byte[] mac(byte... message) {
        digest.update(message);
        // digest() also resets the underlying digest (each Digest subclass here does so), which
        // leaves it empty for the outer pass.
        byte[] innerHash = digest.digest();
        int i = 0;
        int length = paddedKey.length;
        while (i < length) {
            digest.update((byte) ((paddedKey[i] & 255) ^ 92));
            i++;
        }
        byte[] result = digest.digest(innerHash);
        reset();
        return result;
    }

    public final Mac reset() {
        digest.reset();
        int length = paddedKey.length;
        for (int i = 0; i < length; i++) {
            digest.update((byte) ((paddedKey[i] & 255) ^ 54));
        }
        return this;
    }

    public String toString() {
        StringBuilder newBuilder = Helpers.newBuilder("HMAC-");
        newBuilder.append(digest);
        return newBuilder.toString();
    }

    /**
     * Keys longer than the block size are hashed first; shorter ones are zero-filled to exactly
     * blockSize bytes.
     */
    public Hmac(byte[] keyBytes, Digest digest, int blockSize) {
        byte[] key;
        if (keyBytes.length > blockSize) {
            key = digest.digest(keyBytes);
        } else {
            key = keyBytes;
        }
        // The XOR loops in mac and reset walk all blockSize bytes, including the zero fill.
        paddedKey = Arrays.copyOf(key, blockSize);
        this.digest = digest;
        // Loading the inner pad here lets the first mac call work without a separate reset.
        reset();
    }
}
