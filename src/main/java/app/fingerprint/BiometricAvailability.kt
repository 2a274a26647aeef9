package app.fingerprint

/**
 * Tells whether the device can log the user in with a fingerprint.
 */
interface BiometricAvailability {
    /**
     * True only when fingerprint login can be offered right now.
     */
    fun isFingerprintSupportedAndEnabled(): Boolean
}
