/*
 * Implements the Keccak sponge hash over a state of 25 lanes, each a 64-bit word. Input collects
 * in buffer until rateBytes bytes are present. keccakF then XORs that block into the leading lanes
 * and runs 24 rounds of theta, rho-pi, chi and iota. digest() pads the partial block, permutes
 * once more, reads the output little-endian from the first lanes and resets the instance for
 * reuse.
 */
package app.crypto.digest;

import java.util.Arrays;

import app.crypto.util.DigestUtils;
import e.b.a.util.Helpers;

public final class Keccak extends Digest {
    /**
     * Left-rotation distance for each lane in the rho step, indexed by laneIndex(x, y) of the
     * source lane.
     */
    public static final int[] rotationOffsets;
    /**
     * One value per round, XORed into lane 0 at the end of that round.
     */
    public static final long[] roundConstants;

    /**
     * Holds up to rateBytes pending bytes. Bytes past bufferLength are left over from earlier
     * blocks.
     */
    public final byte[] buffer;
    /**
     * columnParity, thetaD and piState are scratch arrays that every round reuses instead of
     * allocating new ones.
     */
    public final long[] columnParity;
    public int bufferLength;
    public final long[] piState;
    public final int rateBytes;
    public final long[] state;
    public final long[] thetaD;

    public final long rotateLeft(long value, int distance) {
        return Long.rotateLeft(value, distance);
    }

    /**
     * Wraps negative values into 0..4 by adding 5, so mod5(-1) is 4, where plain % would give -1.
     */
    public final int mod5(int value) {
        return value < 0 ? mod5(5 + value) : value % 5;
    }

    /**
     * Maps column x and row y to 5*y + x after wrapping both, so laneIndex(6, 0) is 1.
     */
    public final int laneIndex(int x, int y) {
        return (mod5(y) * 5) + mod5(x);
    }

    // Absorbs the whole buffer into the state, then runs the 24 permutation rounds.
    public final void keccakF() {
        byte[] block;
        int i = 0;
        int offset = 0;
        while (true) {
            block = buffer;
            if (offset >= block.length) {
                break;
            }
            // Each 8-byte group becomes one lane in little-endian order. The & 255 stops sign
            // extension from spreading into the high bits of the long.
            int b0 = block[offset] & 255;
            int b1 = block[offset + 1] & 255;
            int b2 = block[offset + 2] & 255;
            int b3 = block[offset + 3] & 255;
            int b4 = block[offset + 4] & 255;
            int b5 = block[offset + 5] & 255;
            int b6 = block[offset + 6] & 255;
            int b7 = block[offset + 7] & 255;
            long[] lanes = state;
            // offset >>> 3 gives lane 0 for bytes 0..7, lane 1 for bytes 8..15 and so on, so only
            // the first rateBytes/8 lanes ever take input.
            int lane = offset >>> 3;
            lanes[lane] = lanes[lane] ^ (b0 | ((long) b1 << 8) | ((long) b2 << 16) | ((long) b3 << 24) | ((long) b4 << 32) | ((long) b5 << 40) | ((long) b6 << 48) | ((long) b7 << 56));
            offset += 8;
        }
        int round = 0;
        while (round < 24) {
            // Theta: the parity of each column across its five rows. i is set back to 0 at the end
            // of each round so this loop runs again.
            while (i < 5) {
                columnParity[i] = (state[laneIndex(i, 0)] ^ state[laneIndex(i, 1)]) ^ state[laneIndex(i, 2)] ^ state[laneIndex(i, 3)] ^ state[laneIndex(i, 4)];
                i++;
            }
            int column = 0;
            while (column < 5) {
                // Combines the parity of the column to the left with the parity of the column to
                // the right rotated by 1. mod5 makes column 4 the left neighbour of column 0.
                thetaD[column] = columnParity[mod5(column - 1)] ^ rotateLeft(columnParity[mod5(column + 1)], 1);
                for (int row = 0; row < 5; row++) {
                    long[] lanes = state;
                    int laneIndex = laneIndex(column, row);
                    lanes[laneIndex] = lanes[laneIndex] ^ thetaD[column];
                }
                column++;
            }
            int x = 0;
            while (x < 5) {
                int y = 0;
                while (y < 5) {
                    int laneIndex = laneIndex(x, y);
                    // Rho and pi in one pass: each lane is rotated by its offset and moved to (y,
                    // 2x + 3y), so lane (1, 0) lands at (0, 2).
                    piState[laneIndex(y, (x * 2) + (y * 3))] = rotateLeft(state[laneIndex], rotationOffsets[laneIndex]);
                    y++;
                }
                x++;
            }
            for (int col = 0; col < 5; col++) {
                for (int row = 0; row < 5; row++) {
                    // Chi reads only piState, so lanes already rewritten in this pass never feed
                    // the lanes computed after them.
                    state[laneIndex(col, row)] = piState[laneIndex(col, row)] ^ (~piState[laneIndex(col + 1, row)] & piState[laneIndex(col + 2, row)]);
                }
            }
            state[0] = state[0] ^ roundConstants[round];
            round++;
            i = 0;
        }
        // An empty buffer is marked only by bufferLength 0. Its old bytes stay in place until
        // later input overwrites them.
        bufferLength = 0;
    }

    @Override // app.crypto.digest.Digest
    public final byte[] digest() {
        int i = bufferLength;
        int next = i + 1;
        byte[] block = buffer;
        // bufferLength is always below rateBytes here, because update permutes as soon as the
        // buffer fills.
        if (next != block.length) {
            // Padding writes 0x01 after the data, zeroes the bytes up to the last one to clear
            // leftovers from earlier blocks, and sets 0x80 in the last byte.
            block[i] = 1;
            int pos = i + 1;
            while (pos < buffer.length - 1) {
                buffer[pos] = 0;
                pos++;
            }
            buffer[buffer.length - 1] = Byte.MIN_VALUE;
        } else {
            // When only one byte is free, both marks share it: 0x01 | 0x80 is 0x81, stored as
            // -127.
            block[i] = -127;
        }
        keccakF();
        byte[] output = new byte[(this.digestLength * 8)];
        // Lanes are written 8 bytes at a time. For a 28-byte output, offsets 0, 8, 16 and 24 read
        // four lanes and copyOf keeps the first 28 bytes.
        for (int offset = 0; offset < this.digestLength; offset += 8) {
            DigestUtils.writeLittleEndian(state[offset >>> 3], output, offset);
        }
        reset();
        return Arrays.copyOf(output, this.digestLength);
    }

    @Override // app.crypto.digest.Digest
    public final Digest reset() {
        // Zeroing all 25 lanes restores the empty sponge. The buffer needs no clearing, since
        // digest zero-fills its own padding.
        for (int i = 0; i < 25; i++) {
            state[i] = 0;
        }
        this.bufferLength = 0;
        return this;
    }

    @Override // app.crypto.digest.Digest
    public final Digest update(byte b) {
        byte[] block = this.buffer;
        int i = this.bufferLength;
        block[i] = b;
        this.bufferLength = i + 1;
        if (this.bufferLength == this.rateBytes) {
            keccakF();
        }
        return this;
    }

    @Override // app.crypto.digest.Digest
    public final Digest update(byte[] bytes, int offset, int length) {
        while (length > 0) {
            // Copies as much as fits in the current block and permutes after each full block. A
            // length of 0 does nothing.
            int min = Math.min(this.rateBytes - this.bufferLength, length);
            System.arraycopy(bytes, offset, this.buffer, this.bufferLength, min);
            this.bufferLength += min;
            offset += min;
            length -= min;
            if (this.bufferLength == this.rateBytes) {
                keccakF();
            }
        }
        return this;
    }

    public Keccak(int outputLength) {
        super(Helpers.newBuilder("Keccak-").append(outputLength * 8).toString(), outputLength);
        // Only outputs of 28, 32, 48 or 64 bytes are accepted, which gives rates of 200 -
        // 2*length: 144, 136, 104 and 72 bytes.
        DigestUtils.checkArgument(outputLength == 28 || outputLength == 32 || outputLength == 48 || outputLength == 64);
        this.state = new long[25];
        this.piState = new long[25];
        this.columnParity = new long[5];
        this.thetaD = new long[5];
        this.rateBytes = 200 - (this.digestLength * 2);
        this.buffer = new byte[this.rateBytes];
        this.bufferLength = 0;
    }

    static {
        long[] constants = new long[24];
        constants[0] = 1;
        constants[1] = 32898;
        constants[2] = -9223372036854742902L;
        constants[3] = -9223372034707259392L;
        constants[4] = 32907;
        constants[5] = 2147483649L;
        constants[6] = -9223372034707259263L;
        constants[7] = -9223372036854743031L;
        constants[8] = 138;
        constants[9] = 136;
        constants[10] = 2147516425L;
        constants[11] = 2147483658L;
        constants[12] = 2147516555L;
        constants[13] = -9223372036854775669L;
        constants[14] = -9223372036854742903L;
        constants[15] = -9223372036854743037L;
        constants[16] = -9223372036854743038L;
        constants[17] = -9223372036854775680L;
        constants[18] = 32778;
        constants[19] = -9223372034707292150L;
        constants[20] = -9223372034707259263L;
        constants[21] = -9223372036854742912L;
        constants[22] = 2147483649L;
        constants[23] = -9223372034707259384L;
        roundConstants = constants;
        rotationOffsets = new int[]{0, 1, 62, 28, 27, 36, 44, 6, 55, 20, 3, 10, 43, 25, 39, 41, 45, 15, 21, 8, 18, 2, 61, 56, 14};
    }
}
