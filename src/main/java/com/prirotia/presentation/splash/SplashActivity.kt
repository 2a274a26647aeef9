package com.prirotia.presentation.splash

import android.os.Bundle
import api.client.RetrofitProvider
import api.client.WalletApi
import api.mapping.ioToMain
import api.mapping.observeMain
import app.auth2.ApiRepository
import app.navigation.Navigator
import app.navigation.Screen
import app.secure.SecurePrefs
import app.wallet.WalletManager
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import e.a.a.wallet.LongConsumer
import e.a.a.wallet.SplashFlow
import e.a.a.wallet.TokenCheckConsumer
import e.a.a.wallet.WalletRecreateCallback
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * The launcher. After a short pause it opens the sign-in, or with a stored token checks it, loads
 * the farm wallet and opens the PIN screen.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startTimer()
    }

    /** Back from the first-run tutorial: the start goes on. */
    override fun onRestart() {
        super.onRestart()
        // onRestart follows a stop only, so a screen opened without finishing the splash restarts
        // the timer on return.
        startTimer()
    }

    private fun startTimer() {
        // After SPLASH_DELAY_MS, LongConsumer moves the start on, on the main thread.
        disposables.add(
            Observable.timer(SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeMain()
                .subscribe(LongConsumer<Any>(this))
        )
    }

    companion object {
        private const val SPLASH_DELAY_MS = 1000L

        /** The tutorial on the first run; then no stored token opens the sign-in, a stored one is checked first. */
        @JvmStatic
        fun runAuthentication(activity: SplashActivity) {
            if (!SecurePrefs.getBoolean(activity, "is_start_tutorial_shown", false)) {
                // The splash is not finished here, so returning from the tutorial lands on it and
                // onRestart goes on.
                Navigator.startScreen(Screen.TUTORIAL, activity)
                return
            }
            val token = SecurePrefs.getToken()
            if (token.isEmpty()) {
                // The splash is finished so back does not return to it.
                Navigator.startScreen(Screen.AUTHENTICATION, activity, finishCurrent = true)
                return
            }
            // A new repository is built for each check.
            val repository = ApiRepository(RetrofitProvider.INSTANCE.getRetrofit().create(WalletApi::class.java))
            // A token the server does not accept (or no answer) leads to the sign-in.
            activity.disposables.add(
                repository.checkToken(token)
                    .ioToMain()
                    .subscribe(TokenCheckConsumer<Any>(activity), Consumer {
                        Navigator.startScreen(Screen.AUTHENTICATION, activity, finishCurrent = true)
                    })
            )
        }

        /** Loads the farm wallet (or creates it) before the PIN screen leads on to the licence check. */
        @JvmStatic
        fun runLicenseCheck(activity: SplashActivity) {
            // The notification token is refreshed before the wallet load starts.
            activity.refreshNotificationToken()
            WalletManager.loadOrCreateWalletAsync(activity, WalletRecreateCallback(SplashFlow(activity)))
        }

        /** PIN creation when no PIN is stored yet, otherwise PIN entry. */
        @JvmStatic
        fun runPinScreen(activity: SplashActivity) {
            // The empty default for a missing key also leads to PIN_CREATE.
            val pinCode = SecurePrefs.getString(activity.applicationContext, "pin_code", "")
            val screen = if (pinCode.isEmpty()) Screen.PIN_CREATE else Screen.PIN_INITIAL
            Navigator.startScreen(screen, activity, finishCurrent = true)
        }
    }
}
