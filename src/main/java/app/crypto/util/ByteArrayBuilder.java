package app.crypto.util;

import java.util.Arrays;

/**
 * Growing byte buffer: append arrays, then take a range of what was appended.
 */
public final class ByteArrayBuilder {
    private byte[] bytes;
    private int length;

    public ByteArrayBuilder(int capacity) {
        bytes = new byte[capacity];
    }

    public ByteArrayBuilder append(byte[] data) {
        if (length + data.length > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, length + data.length));
        }
        System.arraycopy(data, 0, bytes, length, data.length);
        length += data.length;
        return this;
    }

    public byte[] slice(int from, int to) {
        return Arrays.copyOfRange(bytes, from, Math.min(to, length));
    }
}
