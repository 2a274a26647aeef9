package com.prirotia.presentation.pin

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.prirotia.R
import api.mapping.observeMain
import com.prirotia.extensions.clear
import com.prirotia.presentation.view.pin.PasswordView
import com.prirotia.presentation.view.pin.PinKeyboardView
import io.reactivex.Observable

/**
 * Presents keyboard where a user must enter
 * a new PIN first and then - confirm them correspondingly.
 * Can check if the PINs match.
 */
open class CreatePinActivity : BaseBiometricActivity() {

    override val biometricEnabled = true

    /**
     * A biometric result, success or error, restarts PIN entry from an empty state before the UI
     * is refreshed.
     */
    override fun onAuthenticated() {
        resetPinState()
        updateUi()
    }

    override fun onAuthenticationError() {
        resetPinState()
        updateUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_pin)

        val pinKeyboardView = findViewById<PinKeyboardView>(R.id.create_pin_keyboard)
        val editText = findViewById<EditText>(R.id.create_pin_edit)

        pinKeyboardView.setEditText(editText)

        // The edit text holds both PINs back to back: lengths 1..6 fill the first view, 7..11 the
        // second, and 12 means both are complete, e.g. "123456123456".
        disposables().add(
                pinChanges.observeMain().subscribe { pin ->
                    if (pin.length <= 6) { // first step of pin creation
                        // still fill the first PinView
                        findViewById<PasswordView>(R.id.create_pin_view).setFilledCount(pin.length)
                        findViewById<PasswordView>(R.id.confirm_pin_view).setFilledCount(0)
                    } else if (pin.length > 6 && pin.length < 12) {
                        // after the first PinView is filled, start filling the second one
                        findViewById<PasswordView>(R.id.confirm_pin_view).setFilledCount(pin.length - 6)
                    } else {

                        // check if pins being entered match and proceed correspondingly
                        findViewById<PasswordView>(R.id.confirm_pin_view).setFilledCount(PasswordView.DEFAULT_ITEM_COUNT)
                        // Read back from the field rather than the emitted value, so this relies
                        // on the field holding exactly 12 characters at this point.
                        if (pinsMatch(findViewById<EditText>(R.id.create_pin_edit).text.toString())) {

                            // remove pins mismatch label
                            findViewById<TextView>(R.id.create_pin_error).visibility = View.GONE
                            onPinCreated()
                        } else {
                            // pins don't match, prompt user to re-enter
                            findViewById<EditText>(R.id.create_pin_edit).setText("")
                            findViewById<PasswordView>(R.id.create_pin_view).clear()
                            findViewById<PasswordView>(R.id.confirm_pin_view).clear()

                            // notify user that the entered pins mismatch
                            findViewById<TextView>(R.id.create_pin_error).visibility = View.VISIBLE
                        }
                    }
                }
        )
    }

    override fun onCancel() {
        startMainFlow()
    }

    /**
     * Recomputes the PIN views before resubscribing to text changes.
     */
    override fun updateUi() {
        updatePinViews()
        bindPinChanges()
    }

    private fun pinsMatch(pin: String): Boolean {
        // Compares the first six characters with everything after them; shorter input than six
        // would throw, which the length-12 branch above rules out.
        return pin.substring(0, 6) == pin.substring(6, pin.length)
    }

    private val pinChanges: Observable<String> by lazy {
        findViewById<EditText>(R.id.create_pin_edit)
                .textChanges()
                .map { it.toString() }
                .filter { it.length <= 12 }
    }

    /**
     * Resources are released only after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }
}
