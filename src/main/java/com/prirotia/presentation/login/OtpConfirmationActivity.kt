/*
 * Runs the second sign-in step: it reads the first step's token, starts a countdown that shows the
 * expired dialog when it ends, and on confirm sends the typed code with that token. A SUCCESS
 * status saves the new token and loads the profile. Errors are mapped to dialogs by their type,
 * and each wrong code lowers attemptsLeft, which is handed to the invalid-code dialog. Both the
 * countdown and each request are added to disposables.
 */
package com.prirotia.presentation.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import api.mapping.ioToMain
import app.auth.AuthActivity
import app.navigation.ErrorType
import app.navigation.Navigator
import com.prirotia.R
import com.prirotia.network.models.v3.NetworkException
import com.prirotia.network.models.v3.entity.oauth.AuthStatus
import com.prirotia.network.models.v3.request.oauth.OAuthTokenLoginRequestParams
import com.prirotia.presentation.view.countdown.CountdownTimerView
import e.d.c.a.c0.AppHelpers

/**
 * Second sign-in step: the code sent to the user is confirmed with the token of the first step
 * (extra "access_token") while a countdown shows how long the code is valid.
 */
class OtpConfirmationActivity : AuthActivity() {

    /**
     * Kept only in memory: a recreated activity starts again at OTP_ATTEMPTS.
     */
    private var attemptsLeft = OTP_ATTEMPTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_confirmation)

        // A missing extra gives an empty token, which is still sent.
        val accessToken = intent.getStringExtra("access_token") ?: ""

        // The deadline is absolute: a start at t ms ends at t + 300000 ms.
        disposables.add(
            findViewById<CountdownTimerView>(R.id.count_down_timer_otp_confirmation)
                .startCountdown(System.currentTimeMillis() + OTP_LIFETIME_MS) {
                    // Navigator.showDialog skips the dialog when one with its tag is already added
                    // or the state is saved.
                    Navigator.showDialog(ErrorType.OTP_EXPIRED, this)
                }
        )

        findViewById<View>(R.id.btn_confirm_otp_confirmation).setOnClickListener {
            val otp = findViewById<EditText>(R.id.et_otp_confirmation).text.toString()
            findViewById<View>(R.id.pb_otp_confirmation).visibility = View.VISIBLE
            disposables.add(
                login(OAuthTokenLoginRequestParams(otp, accessToken))
                    .ioToMain()
                    .subscribe({ data ->
                        hideProgress()
                        // Any other status only hides the progress, with no message.
                        if (data.authStatus == AuthStatus.SUCCESS) {
                            saveToken(data.accessToken)
                            fetchUserProfile()
                        }
                    }, { error ->
                        hideProgress()
                        showOtpError(error)
                    })
            )
        }
    }

    private fun showOtpError(error: Throwable) {
        // The types are checked in order; any error not listed shows the message
        // AppHelpers.errorMessage derives from it.
        when (error) {
            is NetworkException.IncorrectOtpException -> {
                // With three attempts, wrong codes put 2, then 1, then 0 into attempts_count.
                attemptsLeft--
                val dialog = ErrorType.INVALID_OTP.getInstance()
                dialog.arguments = bundleOf("attempts_count" to attemptsLeft)
                // Skipped once the state is saved, since committing a dialog then throws
                // IllegalStateException.
                if (!supportFragmentManager.isStateSaved) {
                    dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
                }
            }
            is NetworkException.OtpConfirmationException -> Navigator.showDialog(ErrorType.OTP_ATTEMPTS_ENDED, this)
            is NetworkException.InvalidTokenException -> Navigator.showDialog(ErrorType.OTP_EXPIRED, this)
            is NetworkException.OAuthTermsNotAcceptedException -> Navigator.showDialog(ErrorType.OAUTH_TERMS_NOT_ACCEPTED, this)
            else -> showError(AppHelpers.errorMessage(error))
        }
    }

    /**
     * Both result branches call this, so they hide this screen's bar.
     */
    override fun hideProgress() {
        findViewById<View>(R.id.pb_otp_confirmation).visibility = View.GONE
    }

    companion object {
        /** A code is valid for five minutes and may be entered three times. */
        private const val OTP_LIFETIME_MS = 5 * 60 * 1000L
        private const val OTP_ATTEMPTS = 3
    }
}
