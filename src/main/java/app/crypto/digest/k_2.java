package app.crypto.digest;

/**
 * Holder of the KDF parameters marker type.
 */
public final class k_2 {
    /**
     * KDF parameters handed to KeyCrypter with the PIN; it declares nothing.
     */
    public interface a {
    }
}
