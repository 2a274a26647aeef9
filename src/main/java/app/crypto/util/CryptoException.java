package app.crypto.util;

/**
 * Unchecked wrapper for a failure of the platform's crypto, such as a missing algorithm.
 */
public class CryptoException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare the cause.
     */
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
