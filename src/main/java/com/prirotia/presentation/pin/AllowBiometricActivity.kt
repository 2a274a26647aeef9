package com.prirotia.presentation.pin

import app.biometric.ActionListener
import app.biometric.BiometricDialogFragment
import e.a.a.pin.PinFlowMode

/**
 * Opened by the settings switch: the PIN is asked first, then the dialog lets the user turn
 * fingerprint login on (it stores is_biometric_used). Either answer closes the screen.
 */
class AllowBiometricActivity : EnterPinActivity(), ActionListener {

    override fun pinFlowMode() = PinFlowMode.ALLOW_BIOMETRIC

    /**
     * Runs once the PIN or a known fingerprint is accepted. The dialog answers through onSuccess
     * or onFailure.
     */
    override fun updateUi() {
        BiometricDialogFragment().show(supportFragmentManager, BiometricDialogFragment::class.java.canonicalName)
    }

    override fun onSuccess() {
        finish()
    }

    override fun onFailure() {
        finish()
    }
}
