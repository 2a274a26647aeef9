package app.crypto.util;

import java.util.Arrays;

/**
 * Byte buffer of a size fixed up front: append arrays, then take a range of what was appended.
 */
public final class ByteArrayBuilder {
    private final byte[] bytes;
    private int length;

    public ByteArrayBuilder(int capacity) {
        bytes = new byte[capacity];
    }

    /**
     * Throws once appends pass the capacity.
     */
    public ByteArrayBuilder append(byte[] data) {
        System.arraycopy(data, 0, bytes, length, data.length);
        length += data.length;
        return this;
    }

    /**
     * The range is checked against the capacity, not against what was appended. Unwritten bytes
     * read as 0.
     */
    public byte[] slice(int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }
}
