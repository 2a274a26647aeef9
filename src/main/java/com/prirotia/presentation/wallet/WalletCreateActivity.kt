/*
 * Collects a new wallet PIN twice and, when both entries agree, creates a wallet and saves it
 * through WalletManager. onCreate wires three view-bound streams. Text changes of the two fields
 * are combined, debounced and gated by pinValid to enable the generate button. Loss of focus on
 * the PIN field runs validatePin, which sets that flag and the field's error text. A click on
 * generate compares the two entries again, shows a progress bar and hands the save to
 * WalletManager with a WalletCreateCallback built from this activity.
 */
package com.prirotia.presentation.wallet

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import text.filter.AllowedCharsInputFilter
import api.mapping.observeMain
import e.a.a.ui.validation.LengthRangeValidator
import e.a.a.ui.validation.PinCharsetValidator
import e.a.a.ui.validation.ValidationState
import app.wallet.pin.BooleanNegation
import app.wallet.pin.CreatePinValidator
import app.wallet.pin.StringifyText
import app.wallet.pin.StringifyTextAlt
import app.wallet.pin.WalletCreateCallback
import app.wallet.Wallet
import app.wallet.WalletManager
import e.a.q.listeners.Callbacks
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class WalletCreateActivity : BaseActivity() {

    /**
     * Public JVM fields; validatePin runs this length check on the PIN field's text before any
     * other check.
     */
    @JvmField val pinValidator = LengthRangeValidator()
    /**
     * validatePin applies this to the PIN field's text, not to the confirmation field, and only
     * once the length check has passed.
     */
    @JvmField val confirmValidator = PinCharsetValidator()

    /**
     * Written only by validatePin and read when the combined text stream emits, so a new value
     * shows on the button only after the next debounced text change.
     */
    private var pinValid = false

    /**
     * Lazy so that findViewById runs on the first .value in onCreate, after setContentView has
     * inflated the field.
     */
    private val pinChangesLazy = lazy {
        findViewById<TextInputEditText>(R.id.create_wallet_pin_input)
            .textChanges()
            .map(StringifyText.INSTANCE)
    }

    private val pinConfirmChangesLazy = lazy {
        findViewById<TextInputEditText>(R.id.create_wallet_pin_confirm)
            .textChanges()
            .map(StringifyTextAlt.INSTANCE)
    }

    private val pinFocusChangesLazy = lazy {
        findViewById<TextInputEditText>(R.id.create_wallet_pin_input)
            .focusChanges()
            .filter(BooleanNegation.INSTANCE)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Each branch compares the clicked view's id with the id of a view looked up by that
            // same resource id, so this matches R.id.create_wallet_generate.
            findViewById<Button>(R.id.create_wallet_generate).id -> {
                val pin = findViewById<TextInputEditText>(R.id.create_wallet_pin_input).text.toString()
                val confirm = findViewById<TextInputEditText>(R.id.create_wallet_pin_confirm).text.toString()
                if (pin == confirm) {
                    findViewById<TextView>(R.id.createWalletPinNotMatch).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.wallet_create_progress).visibility = View.VISIBLE
                    val context = applicationContext
                    val wallet = Wallet()
                    val pinCode = findViewById<TextInputEditText>(R.id.create_wallet_pin_input).text.toString()
                    // What happens once the save finishes is left to WalletCreateCallback, which
                    // holds this activity.
                    WalletManager.saveWalletAsync(context, wallet, pinCode, Callbacks.emptyCallback, WalletCreateCallback(this))
                } else {
                    findViewById<TextView>(R.id.createWalletPinNotMatch).visibility = View.VISIBLE
                }
            }

            findViewById<ImageView>(R.id.create_wallet_back).id -> onBackPressed()

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_create)
        findViewById<TextInputEditText>(R.id.create_wallet_pin_input).filters =
            arrayOf<InputFilter>(AllowedCharsInputFilter())
        findViewById<TextInputEditText>(R.id.create_wallet_pin_confirm).filters =
            arrayOf<InputFilter>(AllowedCharsInputFilter())

        // debounce waits for 300 ms with no new pair, so quick typing gives one result.
        // startWith(false) keeps the button disabled until that first result arrives.
        disposables.add(
            Observable.combineLatest(pinChangesLazy.value, pinConfirmChangesLazy.value, CreatePinValidator(this))
                .debounce(300L, TimeUnit.MILLISECONDS)
                .startWith(false)
                .observeMain()
                .subscribe { enabled -> findViewById<Button>(R.id.create_wallet_generate).isEnabled = enabled && pinValid }
        )

        // BooleanNegation filters the focus stream, and skip(1) drops the state emitted on subscribe,
        // so the PIN is checked each time the field loses focus.
        disposables.add(
            pinFocusChangesLazy.value
                .skip(1)
                .subscribe { validatePin(findViewById<TextInputEditText>(R.id.create_wallet_pin_input).text.toString()) }
        )

        setOnClickListeners(
            findViewById<Button>(R.id.create_wallet_generate),
            findViewById<ImageView>(R.id.create_wallet_back)
        )
    }

    fun validatePin(pin: String) {
        // The first failing validator sets the state, so a PIN that fails the length check never
        // reaches the charset check.
        var validation = ValidationState.VALID
        if (pinValidator.validate(pin) != ValidationState.VALID) {
            validation = pinValidator.validate(pin)
        } else if (confirmValidator.validate(pin) != ValidationState.VALID) {
            validation = confirmValidator.validate(pin)
        }
        val errorText =
            if (validation.errorMessageRes != -1) getString(validation.errorMessageRes) else null
        // An errorMessageRes of -1 means no message. pinValid follows the message rather than the
        // state itself.
        findViewById<TextInputLayout>(R.id.create_wallet_pin_input_layout).error = errorText
        pinValid = errorText == null
    }
}
