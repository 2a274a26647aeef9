package app.crypto.digest;

/**
 * Makes a keyed primitive, such as a Mac, from the raw key bytes.
 */
public interface Key<T> {
    /**
     * KeyCrypter's HMAC_SHA1 returns a new Hmac for each call.
     */
    T create(byte[] keyBytes);
}
