/*
 * Derives keyLength bytes from a password and salt using PBKDF2 over an HMAC. For each output
 * block, the first MAC covers the salt and the block index, and then iterationCount - 1 further
 * MACs each take the previous result. All of these results are XORed together. The blocks are
 * joined and cut to keyLength.
 */
package app.crypto.digest;

import app.crypto.util.ByteArrayBuilder;
import app.crypto.util.ToStringHelper;
import app.crypto.util.DigestUtils;

public final class Pbkdf2 implements KeyDerivation {

    public final int keyLength;

    public final Key<Mac> mac;

    public final int iterationCount;

    public String toString() {

        ToStringHelper helper = new ToStringHelper("PBKDF2", null);
        helper.beginField().append("MAC").append('=').append(mac == null ? "null" : mac.toString());
        helper.add("iterationCount", iterationCount);
        helper.add("dkLen", keyLength);
        return helper.toString();
    }

    public Pbkdf2(Key<Mac> key, int iterations, int length) {
        DigestUtils.checkArgument(length > 0);
        DigestUtils.checkArgument(iterations > 0);
        // Builds and discards a MAC with an empty key, so any exception the factory throws for
        // that key surfaces at construction.
        key.create(new byte[0]);
        mac = key;
        iterationCount = iterations;
        keyLength = length;
    }

    public final byte[] deriveKey(byte[] password, byte[] salt, Kdf.Params params) {
        Mac prf = mac.create(password);
        // The factory must return an Hmac, because its digest is used directly below.
        Hmac hmac = (Hmac) prf;
        // For example, keyLength 40 with a 32-byte digest gives 2 blocks: 64 bytes are built and
        // 40 are kept.
        int blockCount = (int) Math.ceil(((double) keyLength) / ((double) hmac.digest.digestLength));
        ByteArrayBuilder output = new ByteArrayBuilder(hmac.digest.digestLength * blockCount);
        for (int i = 1; i <= blockCount; i++) {
            // The salt goes straight into the digest, which is already loaded with the inner pad.
            // mac then appends the index as four big-endian bytes, so the first result is the MAC
            // of salt || INT(i).
            hmac.digest.update(salt);
            byte[] block = hmac.mac((byte) ((i >>> 24) & 255), (byte) ((i >>> 16) & 255), (byte) ((i >>> 8) & 255), (byte) (i & 255));
            byte[] u = block;
            // With iterationCount 1 this loop is skipped and the block is the first MAC alone.
            for (int iteration = 1; iteration < iterationCount; iteration++) {
                u = hmac.mac(u);
                for (int j = 0; j < block.length; j++) {
                    block[j] = (byte) (block[j] ^ u[j]);
                }
            }
            output.append(block);
        }
        return output.slice(0, keyLength);
    }
}
