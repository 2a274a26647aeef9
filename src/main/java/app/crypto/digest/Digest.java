/*
 * Base type for hash functions that take bytes in steps and finish with digest(). Each update
 * returns the instance so calls can be chained. The varargs forms pass the whole array to the
 * range update.
 */
package app.crypto.digest;

public abstract class Digest {

    public final String algorithm;

    public final int digestLength;

    public abstract byte[] digest();

    public byte[] digest(byte... bytes) {
        return update(bytes, 0, bytes.length).digest();
    }

    public abstract Digest reset();

    public Digest update(byte... bytes) {
        return update(bytes, 0, bytes.length);
    }

    public abstract Digest update(byte value);

    public abstract Digest update(byte[] bytes, int offset, int length);

    public Digest(String algorithm, int digestLength) {
        this.algorithm = algorithm;
        this.digestLength = digestLength;
    }

    public String toString() {
        return algorithm;
    }
}
