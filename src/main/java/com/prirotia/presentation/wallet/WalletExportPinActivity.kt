/*
 * Collects an export PIN twice and starts re-encrypting the wallet with it. Text changes from both
 * fields are combined with ExportPinValidator and debounced to enable the export button. Enabling
 * also needs pinValid, which validatePin sets when the PIN field loses focus. A click compares the
 * two entries again and only then calls WalletManager.encryptWalletAsync, which reports back
 * through WalletExportPinCallback bound to this activity.
 */
package com.prirotia.presentation.wallet

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import api.mapping.observeMain
import e.a.a.ui.validation.LengthRangeValidator
import e.a.a.ui.validation.PinCharsetValidator
import e.a.a.ui.validation.ValidationState
import app.wallet.pin.ExportPinValidator
import app.wallet.pin.WalletExportPinCallback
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

class WalletExportPinActivity : BaseActivity() {

    /**
     * Written only by validatePin and read by the button subscriber, so a new result takes effect
     * at the next debounced text emission, not at once.
     */
    var pinValid: Boolean = false

    /**
     * Lazy so findViewById runs on first use inside onCreate, after setContentView; textChanges
     * emits the current text on subscribe, so combineLatest can fire before any typing.
     */
    private val pinChanges by lazy {
        findViewById<TextInputEditText>(R.id.create_wallet_pin_input)
                .textChanges()
                .map(CharSequence::toString)
    }

    private val pinConfirmChanges by lazy {
        findViewById<TextInputEditText>(R.id.create_wallet_pin_confirm)
                .textChanges()
                .map(CharSequence::toString)
    }

    // Emits when the PIN input loses focus
    private val pinFocusChanges by lazy {
        findViewById<TextInputEditText>(R.id.create_wallet_pin_input)
                .focusChanges()
                .filter { !it }
    }

    @JvmField val lengthRule = LengthRangeValidator()
    @JvmField val formatRule = PinCharsetValidator()

    companion object {
        val EXPORT_FORMAT = "HEX"

        /** The extra that carries the re-encrypted key to the export screen. */
        const val KEY_PRIVATE_KEY_HEX = "HEX"

        /** Nothing needs to be set up before the export screen opens. */
        fun prepare() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_create)
        // The button is enabled only when the latest combined result is true and pinValid holds;
        // debounce waits for 300 ms without edits, and startWith(false) keeps the button disabled
        // until then.
        disposables.add(Observable.combineLatest(pinChanges, pinConfirmChanges, ExportPinValidator(this))
                .debounce(300, TimeUnit.MILLISECONDS)
                .startWith(false)
                .observeMain()
                .subscribe {
                    findViewById<Button>(R.id.create_wallet_generate).isEnabled = it && pinValid
                })

        // focusChanges emits the current focus state on subscribe, and skip(1) drops the first
        // value that passes the filter, so a field that starts unfocused is not validated while
        // still empty.
        disposables.add(pinFocusChanges.skip(1)
                .subscribe {
                    validatePin(findViewById<TextInputEditText>(R.id.create_wallet_pin_input).text.toString())
                })

        setOnClickListeners(
                findViewById<Button>(R.id.create_wallet_generate),
                findViewById<ImageView>(R.id.create_wallet_back)
        )
        // The create-wallet layout is reused here, so the generate button is relabelled for
        // export.
        findViewById<Button>(R.id.create_wallet_generate).text = getString(R.string.lbl_export)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.create_wallet_generate -> {

                val pin = findViewById<TextInputEditText>(R.id.create_wallet_pin_input).text.toString()
                val pinConfirm = findViewById<TextInputEditText>(R.id.create_wallet_pin_confirm).text.toString()
                // The match is checked again from the live field text, apart from the debounced
                // stream; on a match the mismatch label hides, progress shows and encryption
                // starts with the PIN.
                if (pin == pinConfirm) {
                    findViewById<TextView>(R.id.createWalletPinNotMatch).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.wallet_create_progress).visibility = View.VISIBLE
                    WalletManager.encryptWalletAsync(
                            applicationContext,
                            findViewById<TextInputEditText>(R.id.create_wallet_pin_input).text.toString(),
                            Callbacks.emptyCallback,
                            WalletExportPinCallback(this)
                    )

                } else {
                    findViewById<TextView>(R.id.createWalletPinNotMatch).visibility = View.VISIBLE
                }
            }

            R.id.create_wallet_back -> {
                onBackPressed()
            }
        }
    }

    fun validatePin(pin: String) {

        // Length takes precedence: the charset rule runs only when length passes, so at most one
        // error is shown.
        var validation = ValidationState.VALID
        if (lengthRule.validate(pin) != ValidationState.VALID) {
            validation = lengthRule.validate(pin)
        } else if (formatRule.validate(pin) != ValidationState.VALID) {
            validation = formatRule.validate(pin)
        }

        // -1 marks a state without a message; error is then null and pinValid becomes true, so
        // pinValid follows the displayed error rather than the state itself.
        val error = validation.errorMessageRes.takeIf { it != -1 }?.let(::getString)
        findViewById<TextInputLayout>(R.id.create_wallet_pin_input_layout).error = error
        pinValid = error == null
    }
}
