/*
 * Shared base for the app's screens that ties network monitoring, PIN locking, font scaling,
 * RxJava subscription cleanup and session teardown to the activity lifecycle. onCreate caps the
 * font scale. onResume registers for network events and, while the process-wide lock flag is set,
 * sends the user to PIN creation or entry; onPause unregisters again, and onDestroy disposes every
 * subscription collected in disposables. Logout runs clearSession, which wipes the wallet cache,
 * stored transactions, preference keys and farm state in that order, then restarts the app at the
 * splash screen in a fresh task. handleWalletState turns a farm setup status into the matching
 * setup screen, and the rest are thin helpers and aliases for toasts, snackbars, click listeners
 * and window styling.
 */
package com.prirotia.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.App
import app.contract.farm.FarmRepository
import app.contract.setup.SetupStatus as FarmSetupState
import app.navigation.Navigator
import app.navigation.Screen
import api.client.NetworkMonitor
import notification.NotificationType
import app.secure.SecurePrefs
import storage.TransactionDao
import app.ui.listener.Marker
import app.wallet.WalletManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.prirotia.R
import com.prirotia.presentation.license.LicenseCheckActivity
import com.prirotia.presentation.login.AuthenticationActivity
import com.prirotia.presentation.login.OtpConfirmationActivity
import com.prirotia.presentation.pin.AllowBiometricActivity
import com.prirotia.presentation.pin.ChangePinActivity
import com.prirotia.presentation.pin.CreatePinActivity
import com.prirotia.presentation.pin.EnterPinActivity
import com.prirotia.presentation.splash.SplashActivity
import com.prirotia.presentation.tutorial.TutorialActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity(),
    Marker,
    View.OnClickListener,
    NetworkMonitor.NetworkListener {


    /**
     * Holds subclass subscriptions. onDestroy disposes it, so anything added later is disposed at
     * once; releaseResources only clears it and leaves it usable.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Font scale stored by applyFontScale and restored by reapplyFontScale; starts at 1.
     */
    private var fontScale: Float = 1F
    private var fontScaleApplied: Boolean = false

    companion object {
        /**
         * Lives in the companion, so one flag covers every BaseActivity in the process; onResume
         * reads it to force the PIN screens.
         */
        private var appLocked: Boolean = false

        fun setAppLocked(locked: Boolean) {
            appLocked = locked
        }
    }

    /**
     * Clears the wallet cache, stored transactions, preferences and the farm state.
     */
    fun clearSession() {
        clearAppCache()
        // clear transactions on db
        clearTransactions()
        // remove all prefs
        clearPreferences()
        // remove farm state
        FarmRepository.resetFarmState()
    }

    /**
     * The table delete runs inside a database transaction that is marked successful before it
     * ends, so the rows are committed. Balances, outputs and minting data are then removed through
     * separate DAO calls outside that transaction.
     */
    fun clearTransactions() {
        // set and get DB instance
        val transactionDao: TransactionDao =
            TransactionDao.getInstance(applicationContext)
        // open db
        transactionDao.database = transactionDao.openDatabase()
        // begin transaction
        transactionDao.database.beginTransaction()
        // delete all data from db
        transactionDao.database.delete("transactionTable", null, null)
        // set transaction as success
        transactionDao.database.setTransactionSuccessful()
        // end db transaction
        transactionDao.database.endTransaction()
        // delete balances
        TransactionDao.getInstance(applicationContext).deleteBalances()
        // delete outputs
        TransactionDao.getInstance(applicationContext).deleteOutputs()
        // delete minting data
        TransactionDao.getInstance(applicationContext).deleteMintingData()
    }

    /**
     * Removes only the listed keys, and any other key keeps its value. All removals apply together
     * at commit, whose result is ignored.
     */
    fun clearPreferences() {
        // set prefs
        val editor = SecurePrefs.getPrefs(applicationContext).edit()
        // remove session, wallet and settings keys
        editor.remove("token").remove("refresh_token")
            .remove("email")
            .remove("farm_public_key")
            .remove("farm_private_key")
            .remove("farm_private_key_encrypted")
            .remove("wallet_private_seed")
            .remove("address hex")
            .remove("public key")
            .remove("blockchain instance key")
            .remove("blockchain network id instance key")
            .remove("tag_is_need_delete_old_data")
            .remove("pin_code")
            .remove("is_biometric_used")
            .remove("filter_type")
            .remove("show_sent")
            .remove("show_received")
            .remove("show_minting")
            .remove("wallet_balance")
            .remove("user_id")
            .remove("minting_public_key")
            .remove("notification_token")
            .commit()
    }

    fun clearAppCache() {
        WalletManager.clearWallet(applicationContext)
    }

    override fun onPause() {
        super.onPause()
        App.initAnalytics()
        // stop monitoring network
        val networkMonitor = NetworkMonitor.getInstance()
        // The listener is cleared first so callbacks stop reaching this paused screen. Any
        // exception from unregistering, such as when the callback was not registered, is swallowed
        // so the pause still completes.
        networkMonitor.listener = null
        try {
            NetworkMonitor.connectivityManager?.unregisterNetworkCallback(networkMonitor)
        } catch (e: Exception) {
        }
    }

    fun startSplashScreen() {
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // required. Together with CLEAR_TASK it drops the existing back stack, so back cannot
        // return to screens from the ended session.
        val intent = Intent(applicationContext, Screen.SPLASH.screenClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext?.startActivity(intent)
    }

    open fun showSnackbar(
        view: View,
        announceType: NotificationType,
        message: String,
        completion: () -> Unit
    ) {
        // CompletionCallback runs completion whenever the snackbar is dismissed, however the
        // dismissal happened.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setAction("action", null)
            .addCallback(CompletionCallback(completion))
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A scale of 0 means no explicit scale: the system font scale is kept but capped at 1.15,
        // unless isFontScaleApplied reports true.
        applyFontScale(0F, false)
    }


    override fun onResume() {
        super.onResume()
        App.initCrashReporting()
        // start listening network
        NetworkMonitor.getInstance().addListener(this)

        // The splash, login, OTP, PIN entry, license and change-PIN screens are excluded and are
        // not redirected; AllowBiometricActivity is redirected regardless.
        if (appLocked) {
            if ((this !is SplashActivity && this !is AuthenticationActivity && this !is OtpConfirmationActivity &&
                this !is EnterPinActivity && this !is LicenseCheckActivity && this !is ChangePinActivity) || this is AllowBiometricActivity
            ) {
                // With an empty stored PIN, the user is sent to create one, except from the OTP,
                // create-PIN and tutorial screens; with a stored PIN, they must enter it.
                if (SecurePrefs.getString2(applicationContext, "pin_code", "").isEmpty()) {
                    if (this is OtpConfirmationActivity || this is CreatePinActivity || this is TutorialActivity) {
                        return
                    }

                    Navigator.startScreen(Screen.PIN_CREATE, this)
                } else {
                    Navigator.startScreen(Screen.PIN_ENTER, this)
                }
            }
        }
    }

    /**
     * Reapplies font scale.
     */
    fun reapplyFontScale() {
        applyFontScale(fontScale, true)
    }

    open fun isFontScaleApplied(): Boolean = fontScaleApplied

    /**
     * Example: a system scale of 1.3 with scale 0 and isFontScaleApplied false matches neither
     * branch, is capped to 1.15, and at density 2.0 gives scaledDensity 2.3. When
     * isFontScaleApplied is true and reapply is false, the system value is saved in fontScale and
     * text resets to 1; reapplyFontScale later restores the saved value, still capped.
     */
    fun applyFontScale(scale: Float, reapply: Boolean) {
        val configuration = getResources().configuration
        val metrics = getResources().displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display = wm?.defaultDisplay
        // Fills metrics with the current display values before scaledDensity is recomputed from
        // them.
        display?.getMetrics(metrics)
        if (isFontScaleApplied() && !reapply) {
            fontScale = configuration.fontScale
            configuration.fontScale = 1F
        } else if (scale != 0F) {
            configuration.fontScale = scale
        }
        if (configuration.fontScale > 1.15F) {
            configuration.fontScale = 1.15F
        }
        // scaledDensity converts sp units, so it has to follow the chosen fontScale, or text would
        // keep the old size.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        configuration.densityDpi = getResources().displayMetrics.densityDpi
        baseContext.resources.updateConfiguration(configuration, metrics)
    }


    /**
     * Only ALL_SET_UP runs completion. Every other status opens its setup screen with the stack
     * above it cleared and this screen finished, and null does nothing.
     */
    fun handleWalletState(state: FarmSetupState?, completion: (() -> Unit)?) {
        // move user to screen by the state

        when (state) {

            FarmSetupState.NO_LICENSE -> {
                Navigator.startScreen(
                    Screen.PACKS,
                    this,
                    clearTop = true,
                    finishCurrent = true
                )
            }
            FarmSetupState.ALL_SET_UP -> {
                completion?.invoke()
            }
            FarmSetupState.NO_FARM_PUBLIC_KEY -> {
                Navigator.startScreen(
                    Screen.IMPORT_WALLET,
                    this,
                    clearTop = true,
                    finishCurrent = true
                )
            }
            FarmSetupState.NO_MAIN_WALLET -> {
                Navigator.startScreen(
                    Screen.SET_MAIN_WALLET,
                    this,
                    clearTop = true,
                    finishCurrent = true
                )
            }
            FarmSetupState.NO_FARM_WALLET -> {
                Navigator.startScreen(
                    Screen.WALLET_CREATE_PIN_SCREEN,
                    this,
                    clearTop = true,
                    finishCurrent = true
                )
            }

            FarmSetupState.FARM_WALLET_NOT_REGISTERED -> {
                Navigator.startScreen(
                    Screen.WALLET_CREATED_SCREEN,
                    this,
                    clearTop = true,
                    finishCurrent = true
                )
            }
            null -> Unit
        }
    }


    fun refreshNotificationToken() {
        // The token arrives asynchronously. On failure the stored token stays as it was, and a
        // missing result stores null.
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    if (!task.isSuccessful) {
                        return
                    }

                    // Get new Instance ID token
                    val result = task.result
                    val token: String? =
                        if (result != null) result.token else null


                    SecurePrefs.putString2(
                        applicationContext,
                        "notification_token",
                        token
                    )


                }
            })
    }

    /**
     * Every view reports its clicks to onClick, which is empty here, so subclasses override it to
     * react.
     */
    fun setClickListeners(vararg views: View) {
        for (v in views) {
            v.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onNetworkLost() {
        // Shown for each loss reported while this screen is the registered listener, that is,
        // between onResume and onPause.
        Toast.makeText(applicationContext, getString(R.string.connection_issues), Toast.LENGTH_SHORT).show()
    }

    override fun onNetworkAvailable() {

    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    fun showToast(msg: String) {
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun setWindowBackground(resId: Int) {
        val drawable = ContextCompat.getDrawable(this, resId)
        // The flag lets the window draw behind the system bars, which statusBarColor needs before
        // it takes effect; with a transparent colour, the drawable shows under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
    }

    fun disposables(): CompositeDisposable = disposables

    val compositeDisposable: CompositeDisposable
        get() = disposables

    fun setOnClickListeners(vararg views: View) = setClickListeners(*views)

    fun handleFarmSetupState(state: FarmSetupState?, completion: (() -> Unit)?) = handleWalletState(state, completion)

    fun setScreenBackground(resId: Int) = setWindowBackground(resId)

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * The JVM name stops this extension from clashing with the member showSnackbar, whose JVM
     * signature it would otherwise share.
     */
    @JvmName("showSnackbarOn")
    fun View.showSnackbar(type: NotificationType, text: String, action: () -> Unit) =
        showSnackbar(this, type, text, action)

    fun showError(msg: String) = showToast(msg)

    fun showMessage(msg: String) = showToast(msg)

    /** Ends the session and starts the app over at the splash screen. */
    fun logout() {
        // The session is cleared before the splash screen starts.
        clearSession()
        startSplashScreen()
    }

    fun finishScreen() = finish()

    fun releaseResources() = disposables.clear()

    /** The setup is complete once the screen that calls this is reached; nothing is kept. */
    fun completeSetup() {
    }

    open fun isPinRequired(): Boolean = false

    open fun isAgreeRequired(): Boolean = false

    open fun isStandalone(): Boolean = false

    val navigator = ScreenNavigator()

    /**
     * Because this is an inner class, dismiss finishes the activity that owns this navigator.
     */
    inner class ScreenNavigator {
        fun dismiss() = finish()
    }
}
