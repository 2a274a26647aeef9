/*
 * Computes MD4 over a stream of bytes. Input fills a 64-byte buffer, and processBlock mixes each
 * full block into four 32-bit state words through three rounds of sixteen steps. byteCount records
 * the bytes already compressed. digest() appends a marker, zero padding and the length in bits
 * through the normal update path, writes the state little-endian and resets the instance for
 * reuse.
 */
package app.crypto.digest;

import app.crypto.util.DigestUtils;

public final class Md4 extends Digest {
    public final byte[] buffer;
    /**
     * Number of pending bytes in buffer, from 0 to 63 between calls.
     */
    public int bufferOffset;
    /**
     * Counts the bytes in completed blocks. The partial buffer is added only in digest.
     */
    public long byteCount;
    public final int[] state;

    @Override // app.crypto.digest.Digest
    public final byte[] digest() {
        // Padding must hold the 0x80 marker plus an 8-byte length and must end on a block
        // boundary. With 20 bytes buffered it is 44 bytes; with 56 buffered, 8 bytes is too short,
        // so it becomes 72 and ends after two blocks.
        int paddingLength = 64 - this.bufferOffset;
        if (paddingLength < 9) {
            paddingLength += 64;
        }
        byte[] padding = new byte[paddingLength];
        // -128 is the 0x80 marker byte that follows the message.
        padding[0] = Byte.MIN_VALUE;
        for (int i = 1; i < paddingLength - 8; i++) {
            padding[i] = 0;
        }
        // byteCount now holds the message length in bits
        this.byteCount = (this.byteCount + this.bufferOffset) * 8L;
        DigestUtils.writeLittleEndian(this.byteCount, padding, paddingLength - 8);
        // Passing the padding through update lets processBlock compress the final one or two
        // blocks. It also adds to byteCount again, which does not matter because reset follows.
        update(padding);
        byte[] output = new byte[16];
        // Each state word becomes four little-endian bytes, with a first.
        DigestUtils.writeLittleEndian(this.state[0], output, 0);
        DigestUtils.writeLittleEndian(this.state[1], output, 4);
        DigestUtils.writeLittleEndian(this.state[2], output, 8);
        DigestUtils.writeLittleEndian(this.state[3], output, 12);
        reset();
        return output;
    }

    @Override // app.crypto.digest.Digest
    public final Digest update(byte b) {
        byte[] block = this.buffer;
        int i = this.bufferOffset;
        block[i] = b;
        this.bufferOffset = i + 1;
        // A full block is compressed at once, so bufferOffset never stays at 64.
        if (this.bufferOffset == 64) {
            processBlock();
        }
        return this;
    }

    @Override // app.crypto.digest.Digest
    public final Digest update(byte[] bytes, int offset, int length) {
        while (length > 0) {
            int min = Math.min(64 - this.bufferOffset, length);
            System.arraycopy(bytes, offset, this.buffer, this.bufferOffset, min);
            this.bufferOffset += min;
            offset += min;
            length -= min;
            if (this.bufferOffset == 64) {
                processBlock();
            }
        }
        return this;
    }

    @Override // app.crypto.digest.Digest
    public final Digest reset() {
        // Restores the fixed starting values of the four words and empties the buffer. The
        // constructor depends on this to set up the state.
        this.byteCount = 0;
        int[] words = this.state;
        words[0] = 1732584193;
        words[1] = -271733879;
        words[2] = -1732584194;
        words[3] = 271733878;
        this.bufferOffset = 0;
        return this;
    }

    /**
     * First-round step: (b ^ -1) is ~b, so each bit takes c where b is 1 and d where b is 0. The
     * sum is then rotated left by s.
     */
    public final int ff(int a, int b, int c, int d, int x, int s) {
        return Integer.rotateLeft(a + (((b ^ -1) & d) | (c & b)) + x, s);
    }

    /**
     * Second-round step: the bitwise majority of b, c and d, plus a fixed constant.
     */
    public final int gg(int a, int b, int c, int d, int x, int s) {
        return Integer.rotateLeft(a + ((b & c) | (b & d) | (d & c)) + x + 1518500249, s);
    }

    /**
     * Third-round step: the XOR parity of b, c and d, plus a different fixed constant.
     */
    public final int hh(int a, int b, int c, int d, int x, int s) {
        return Integer.rotateLeft(a + (b ^ c ^ d) + x + 1859775393, s);
    }

    public final void processBlock() {
        int a = this.state[0];
        int b = this.state[1];
        int c = this.state[2];
        int d = this.state[3];
        int[] words = new int[16];
        // The 64-byte block is read as sixteen little-endian words.
        for (int i = 0; i < 16; i++) {
            words[i] = DigestUtils.readLittleEndianInt(this.buffer, i * 4);
        }
        // Each step's result replaces the register passed as its first argument, so results cycle
        // through a, d, c, b. The first round takes the words in order with shifts 3, 7, 11 and
        // 19.
        int ff = ff(a, b, c, d, words[0], 3);
        int ff2 = ff(d, ff, b, c, words[1], 7);
        int ff3 = ff(c, ff2, ff, b, words[2], 11);
        int ff4 = ff(b, ff3, ff2, ff, words[3], 19);
        int ff5 = ff(ff, ff4, ff3, ff2, words[4], 3);
        int ff6 = ff(ff2, ff5, ff4, ff3, words[5], 7);
        int ff7 = ff(ff3, ff6, ff5, ff4, words[6], 11);
        int ff8 = ff(ff4, ff7, ff6, ff5, words[7], 19);
        int ff9 = ff(ff5, ff8, ff7, ff6, words[8], 3);
        int ff10 = ff(ff6, ff9, ff8, ff7, words[9], 7);
        int ff11 = ff(ff7, ff10, ff9, ff8, words[10], 11);
        int ff12 = ff(ff8, ff11, ff10, ff9, words[11], 19);
        int ff13 = ff(ff9, ff12, ff11, ff10, words[12], 3);
        int ff14 = ff(ff10, ff13, ff12, ff11, words[13], 7);
        int ff15 = ff(ff11, ff14, ff13, ff12, words[14], 11);
        int ff16 = ff(ff12, ff15, ff14, ff13, words[15], 19);
        // The second round takes the words by column: 0, 4, 8, 12, then 1, 5, 9, 13, and so on.
        int gg = gg(ff13, ff16, ff15, ff14, words[0], 3);
        int gg2 = gg(ff14, gg, ff16, ff15, words[4], 5);
        int gg3 = gg(ff15, gg2, gg, ff16, words[8], 9);
        int gg4 = gg(ff16, gg3, gg2, gg, words[12], 13);
        int gg5 = gg(gg, gg4, gg3, gg2, words[1], 3);
        int gg6 = gg(gg2, gg5, gg4, gg3, words[5], 5);
        int gg7 = gg(gg3, gg6, gg5, gg4, words[9], 9);
        int gg8 = gg(gg4, gg7, gg6, gg5, words[13], 13);
        int gg9 = gg(gg5, gg8, gg7, gg6, words[2], 3);
        int gg10 = gg(gg6, gg9, gg8, gg7, words[6], 5);
        int gg11 = gg(gg7, gg10, gg9, gg8, words[10], 9);
        int gg12 = gg(gg8, gg11, gg10, gg9, words[14], 13);
        int gg13 = gg(gg9, gg12, gg11, gg10, words[3], 3);
        int gg14 = gg(gg10, gg13, gg12, gg11, words[7], 5);
        int gg15 = gg(gg11, gg14, gg13, gg12, words[11], 9);
        int gg16 = gg(gg12, gg15, gg14, gg13, words[15], 13);
        // The third round takes the words in the order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3,
        // 11, 7, 15.
        int hh = hh(gg13, gg16, gg15, gg14, words[0], 3);
        int hh2 = hh(gg14, hh, gg16, gg15, words[8], 9);
        int hh3 = hh(gg15, hh2, hh, gg16, words[4], 11);
        int hh4 = hh(gg16, hh3, hh2, hh, words[12], 15);
        int hh5 = hh(hh, hh4, hh3, hh2, words[2], 3);
        int hh6 = hh(hh2, hh5, hh4, hh3, words[10], 9);
        int hh7 = hh(hh3, hh6, hh5, hh4, words[6], 11);
        int hh8 = hh(hh4, hh7, hh6, hh5, words[14], 15);
        int hh9 = hh(hh5, hh8, hh7, hh6, words[1], 3);
        int hh10 = hh(hh6, hh9, hh8, hh7, words[9], 9);
        int hh11 = hh(hh7, hh10, hh9, hh8, words[5], 11);
        int hh12 = hh(hh8, hh11, hh10, hh9, words[13], 15);
        int hh13 = hh(hh9, hh12, hh11, hh10, words[3], 3);
        int hh14 = hh(hh10, hh13, hh12, hh11, words[11], 9);
        int hh15 = hh(hh11, hh14, hh13, hh12, words[7], 11);
        int hh16 = hh(hh12, hh15, hh14, hh13, words[15], 15);
        int[] state = this.state;
        // Because of that cycling, hh13 through hh16 hold the final a, d, c and b, and each is
        // added to its starting word with int wraparound.
        state[0] = state[0] + hh13;
        state[1] = state[1] + hh16;
        state[2] = state[2] + hh15;
        state[3] = state[3] + hh14;
        // Keeps byteCount a multiple of 64 and empties the buffer for the next block.
        this.byteCount += 64;
        this.bufferOffset = 0;
    }

    public Md4() {
        super("MD4", 16);
        this.state = new int[4];
        this.buffer = new byte[64];
        // Without reset all four state words would start at zero.
        reset();
    }
}
