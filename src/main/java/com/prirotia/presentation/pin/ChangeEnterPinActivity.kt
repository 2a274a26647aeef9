package com.prirotia.presentation.pin

import app.navigation.Navigator
import app.navigation.Screen
import e.a.a.pin.PinFlowMode

/**
 * First step of a PIN change from the settings: the old PIN, then the new one on PIN_CHANGE.
 */
class ChangeEnterPinActivity : EnterPinActivity() {

    override fun pinFlowMode() = PinFlowMode.CHANGE_PIN_ENTER

    /**
     * Reached after the old PIN matches. This screen closes so that back skips it.
     */
    override fun updateUi() {
        Navigator.startScreen(Screen.PIN_CHANGE, this, finishCurrent = true)
    }
}
