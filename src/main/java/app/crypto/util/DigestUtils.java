/*
 * Static helpers with no state: an argument check that throws with no message, and little-endian
 * reads and writes of 32- and 64-bit words at an offset in a byte array.
 */
package app.crypto.util;

/**
 * Argument checks and little-endian word coding shared by the digests and signatures.
 */
public final class DigestUtils {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Lowest byte first: 0x01020304 is written as 04 03 02 01.
     */
    public static void writeLittleEndian(int value, byte[] output, int offset) {
        for (int i = 0; i < 4; i++) {
            output[offset + i] = (byte) (value >>> (8 * i));
        }
    }

    public static void writeLittleEndian(long value, byte[] output, int offset) {
        for (int i = 0; i < 8; i++) {
            output[offset + i] = (byte) (value >>> (8 * i));
        }
    }

    /**
     * Masking each byte with 255 stops its sign from spreading into the higher bits.
     */
    public static int readLittleEndianInt(byte[] input, int offset) {
        return (input[offset] & 255) | ((input[offset + 1] & 255) << 8)
                | ((input[offset + 2] & 255) << 16) | ((input[offset + 3] & 255) << 24);
    }
}
