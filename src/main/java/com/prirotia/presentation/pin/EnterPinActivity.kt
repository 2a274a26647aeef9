/*
 * Drives PIN entry: the keyboard view writes digits into a hidden edit field, and each text change
 * of up to six characters sets how many dots the password view shows filled. At six characters the
 * PIN goes to checkPin; a match hides the error and calls updateUi, which unlocks the app and
 * fetches farm info, while a mismatch clears the field and shows the error. On each resume,
 * biometric auth starts if the stored flag is set. Subclasses change cancel and back behaviour
 * through onCancel and pinFlowMode.
 */
package com.prirotia.presentation.pin

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.prirotia.R
import api.mapping.observeMain
import com.prirotia.extensions.clear
import app.util.gone
import com.prirotia.network.models.v3.entity.FarmInfo
import com.prirotia.presentation.base.BaseActivity
import com.prirotia.presentation.view.pin.PasswordView
import com.prirotia.presentation.view.pin.PinKeyboardView
import app.secure.SecurePrefs
import e.a.a.pin.PinFlowMode
import io.reactivex.Observable

/**
 * Presents keyboard where a user must enter
 * PIN first and they can be authenticated correspondingly.
 */
open class EnterPinActivity : BaseBiometricActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enter_pin)

        val pinKeyboardView = findViewById<PinKeyboardView>(R.id.enter_pin_keyboard)
        val editText = findViewById<EditText>(R.id.enter_pin_edit)
        pinKeyboardView.setEditText(editText)

        // pinChanges drops texts longer than six, so the else branch runs only at exactly six
        // characters; typing "1234" sets four filled dots.
        disposables().add(pinChanges.observeMain().subscribe { pin ->
            if (pin.length < 6) {
                findViewById<PasswordView>(R.id.enter_pin_view).setFilledCount(pin.length)
            } else {
                findViewById<PasswordView>(R.id.enter_pin_view).setFilledCount(PasswordView.DEFAULT_ITEM_COUNT)

                if (checkPin(pin)) {
                    findViewById<TextView>(R.id.enter_pin_error).gone()
                    // entered pin is correct
                    updateUi()
                } else {
                    // Remove the entered pin and notify user
                    findViewById<PasswordView>(R.id.enter_pin_view).clear()
                    // Clearing the field makes pinChanges emit an empty string, which resets the
                    // filled count to 0.
                    findViewById<EditText>(R.id.enter_pin_edit).setText("")
                    findViewById<TextView>(R.id.enter_pin_error).visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onCancel() {
        finish()
    }

    override fun updateUi() {
        // The lock flag is cleared before the farm info request; a null result leaves the screen
        // unchanged.
        BaseActivity.setAppLocked(false)
        fetchFarmInfo { farmInfo: FarmInfo? ->
            farmInfo?.let {
                showFarmInfo(it)
            }
        }
    }

    /**
     * Lazy, so the edit view is looked up on first use in onCreate, after setContentView has
     * inflated it.
     */
    private val pinChanges: Observable<String> by lazy {
        findViewById<EditText>(R.id.enter_pin_edit)
                .textChanges()
                .map { it.toString() }
                .filter { it.length <= 6 }
    }

    open fun pinFlowMode(): PinFlowMode {
        return PinFlowMode.ENTER
    }

    override fun onBackPressed() {
        // In ENTER mode, back runs finishAffinity, which closes this activity and the ones below
        // it in the task with the same affinity; other modes close only this screen.
        if (pinFlowMode() == PinFlowMode.ENTER)
            finishAffinity()
        else
            finish()
    }

    override fun onResume() {
        super.onResume()

        // The flag is read on every resume and defaults to false when absent, so the biometric
        // prompt is offered again each time the screen returns.
        SecurePrefs.getBoolean(this.applicationContext, "is_biometric_used", false).apply {
            if (this) {
                startBiometricAuth()
            }
        }
    }
}
