/*
 * The same PIN entry screen, except that cancelling starts the main flow.
 */
package com.prirotia.presentation.pin

class InitialPinActivity : EnterPinActivity() {
    override fun onCancel() {
        startMainFlow()
    }
}
