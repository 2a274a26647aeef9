package app.crypto.digest;

/**
 * Holder of the parameters a key derivation is given beside the password and salt.
 */
public final class Kdf {
    /**
     * Declares nothing; the wallet code hands an empty instance to KeyCrypter with the PIN.
     */
    public interface Params {
    }
}
