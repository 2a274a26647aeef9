package app.crypto.digest;

/**
 * Holder of the KDF parameters marker type.
 */
public final class k_2 {
    /**
     * KDF parameters handed to KeyCrypter with the PIN: Kdf.Params under the wallet code's name.
     */
    public interface a extends Kdf.Params {
    }
}
