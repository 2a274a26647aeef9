/*
 * Marker interface with no methods. Hmac implements it, and Pbkdf2 casts instances back to Hmac.
 */
package app.crypto.digest;

public interface Mac {
}
