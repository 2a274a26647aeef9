package app.crypto.core;

/**
 * Signature hash modes; ANYONECANPAY is a flag combined with one of the others.
 */
public enum SigHash {
    ALL(1),
    NONE(2),
    SINGLE(3),
    /**
     * 0x80 lies above every mode value, so it can be ORed with any of them.
     */
    ANYONECANPAY(0x80);

    public final int value;

    SigHash(int value) {
        this.value = value;
    }
}
