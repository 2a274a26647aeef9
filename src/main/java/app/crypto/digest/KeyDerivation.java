/*
 * Marker interface with no methods, implemented by Pbkdf2.
 */
package app.crypto.digest;

public interface KeyDerivation {
}
