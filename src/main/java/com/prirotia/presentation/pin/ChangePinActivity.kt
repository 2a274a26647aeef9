package com.prirotia.presentation.pin

/**
 * Second step of a PIN change: the new PIN is typed twice and stored, then the settings show again.
 */
class ChangePinActivity : CreatePinActivity() {

    /**
     * Runs after the new PIN is stored, and only this screen closes.
     */
    override fun onCancel() {
        finish()
    }
}
