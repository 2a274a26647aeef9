/*
 * Reports that the OTP attempts are used up; title and message resolve once at construction, and
 * OK starts the splash screen.
 */
package app.auth.dialogs

import app.navigation.Navigator
import app.navigation.Screen
import app.util.AppContextProvider
import com.prirotia.R

class OtpAttemptsEndedDialog : OAuthErrorDialog() {

    override val title: String = AppContextProvider.getString(R.string.lbl_confirmation)

    override val message: String = AppContextProvider.getString(R.string.msg_otp_attempts_ended)

    /**
     * Passes activity, which is null once the fragment is detached.
     */
    override val okAction: (() -> Unit)?
        get() = {
            Navigator.startScreen(
                screen = Screen.SPLASH,
                context = activity
            )
        }
}
