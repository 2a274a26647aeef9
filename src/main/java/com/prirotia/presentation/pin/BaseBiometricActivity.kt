package com.prirotia.presentation.pin

import android.app.Activity
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.widget.EditText
import api.mapping.ioToMain
import app.contract.farm.FarmRepository
import app.contract.setup.SetupStatus
import app.fingerprint.BiometricAvailabilityImpl
import app.license.LicenseStateFactory
import app.navigation.ErrorType
import app.navigation.Navigator
import app.navigation.Screen
import app.secure.SecurePrefs
import app.wallet.WalletManager
import com.prirotia.R
import com.prirotia.extensions.clear
import com.prirotia.network.models.v3.NetworkException
import com.prirotia.network.models.v3.entity.FarmInfo
import com.prirotia.presentation.base.BaseActivity
import com.prirotia.presentation.license.LicenseCheckActivity
import com.prirotia.presentation.view.pin.PasswordView
import com.prirotia.presentation.view.pin.PinKeyboardView
import e.a.a.pin.PinFlow
import e.a.a.pin.PinFlowCallback

/**
 * Base of the PIN screens: keeps the PIN under pin_code, checks it, listens to the fingerprint
 * sensor and leads on to the licence check.
 */
abstract class BaseBiometricActivity : BaseActivity() {

    /** Set to false by a screen that must not listen to the fingerprint sensor. */
    open val biometricEnabled = true

    /**
     * Kept so onPause can stop the sensor. Each start replaces it.
     */
    private var biometricSignal: CancellationSignal? = null

    /** A known fingerprint counts as the right PIN. */
    open fun onAuthenticated() {
        updateUi()
    }

    /** The sensor stopped listening; the keyboard stays usable. */
    open fun onAuthenticationError() {
    }

    /** Leaves this screen once its PIN step is done. */
    abstract fun onCancel()

    /** Shows what follows a right PIN. */
    abstract fun updateUi()

    /** The layouts hold either the create or the enter PIN field. */
    private fun pinField(): EditText =
        findViewById(R.id.create_pin_edit) ?: findViewById(R.id.enter_pin_edit)

    fun resetPinState() {
        pinField().setText("")
    }

    /**
     * Views absent from the current layout are skipped.
     */
    fun updatePinViews() {
        for (id in intArrayOf(R.id.create_pin_view, R.id.confirm_pin_view, R.id.enter_pin_view)) {
            findViewById<PasswordView>(id)?.clear()
        }
    }

    /**
     * Whichever keyboard the layout holds types into the same field that pinField returns.
     */
    fun bindPinChanges() {
        (findViewById(R.id.create_pin_keyboard) ?: findViewById<PinKeyboardView>(R.id.enter_pin_keyboard))
            .setEditText(pinField())
    }

    /** The field holds the PIN twice; the first six characters are stored. */
    fun onPinCreated() {
        // The field needs at least six characters, or substring throws. The app is unlocked only
        // after the PIN is stored.
        SecurePrefs.putString(applicationContext, "pin_code", pinField().text.substring(0, 6))
        BaseActivity.setAppLocked(false)
        onCancel()
    }

    /**
     * Exact string match against the stored PIN.
     */
    fun checkPin(pin: String): Boolean = pin == SecurePrefs.getString(applicationContext, "pin_code", "")

    /** Loads the wallet, then opens the licence check (PinFlowCallback); a failure closes the screen. */
    fun startMainFlow() {
        WalletManager.loadOrCreateWalletAsync(this, PinFlowCallback(PinFlow(this)))
    }

    fun openLicenseCheck() {
        // 179 must match the request code checked in onActivityResult.
        startActivityForResult(Intent(applicationContext, LicenseCheckActivity::class.java), 179)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 179 && resultCode == Activity.RESULT_OK) {
            // A missing extra, or one of another type, is passed on as null. The dashboard opens
            // with the back stack cleared.
            handleWalletState(data?.getSerializableExtra("license_check_result") as? SetupStatus) {
                Navigator.startScreen(Screen.DASHBOARD_SCREEN, this, clearBackStack = true, finishCurrent = true)
            }
        }
    }

    /** A failed request gives null; a blocked user also gets the blocked-account dialog. */
    fun fetchFarmInfo(callback: (FarmInfo?) -> Unit) {
        disposables.add(
            FarmRepository.getFarmInfo().ioToMain().subscribe({ callback(it) }, {
                // The dialog comes first, and the callback gets null either way.
                if (it is NetworkException.UserBlockedException) Navigator.showDialog(ErrorType.USER_BLOCKED, this)
                callback(null)
            })
        )
    }

    /** A farm that is set up lets the user on; any other state opens its setup screen. */
    fun showFarmInfo(farmInfo: FarmInfo) {
        handleWalletState(LicenseStateFactory(this).create(farmInfo)) { onCancel() }
    }

    @Suppress("DEPRECATION")
    fun startBiometricAuth() {
        // Returns without touching the sensor when it is disabled or unsupported, so
        // biometricSignal keeps any earlier value.
        if (!biometricEnabled || !BiometricAvailabilityImpl().isFingerprintSupportedAndEnabled()) {
            return
        }
        // A new signal each time, since a cancelled one stays cancelled.
        val signal = CancellationSignal()
        biometricSignal = signal
        // No crypto object, no flags and a null handler, so the callbacks come on the main thread.
        getSystemService(FingerprintManager::class.java).authenticate(
            null, signal, 0,
            object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                    onAuthenticated()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    onAuthenticationError()
                }
            },
            null
        )
    }

    override fun onPause() {
        super.onPause()
        // The sensor is released while the screen is away; onResume starts it again.
        biometricSignal?.cancel()
    }
}
