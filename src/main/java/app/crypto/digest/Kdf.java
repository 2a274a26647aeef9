package app.crypto.digest;

/**
 * Holder of the parameters a key derivation is given beside the password and salt.
 */
public final class Kdf {
    /**
     * Declares nothing; k_2.a is the same type under the name the wallet code uses.
     */
    public interface Params {
    }
}
