package app.fingerprint

import android.hardware.fingerprint.FingerprintManager
import com.prirotia.PFApplication

/**
 * Asks the platform's fingerprint service: a sensor must be present and at least one finger
 * enrolled.
 */
@Suppress("DEPRECATION")
class BiometricAvailabilityImpl : BiometricAvailability {

    override fun isFingerprintSupportedAndEnabled(): Boolean {
        // A device with no fingerprint service returns null, which counts as unavailable.
        val manager = PFApplication.appContext.getSystemService(FingerprintManager::class.java)
            ?: return false
        // A sensor alone is not enough: with no finger enrolled there is nothing to match.
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }
}
