/*
 * Reports an expired code and, on OK, starts the splash screen from the hosting activity; the
 * title resolves once at construction.
 */
package app.auth.dialogs

import app.navigation.Navigator
import app.navigation.Screen
import app.util.AppContextProvider
import com.prirotia.R

class OtpExpiredDialog : OAuthErrorDialog() {

    override val title: String = AppContextProvider.getString(R.string.lbl_otp_expired)

    override val message: String = ""

    override val okAction: (() -> Unit)?
        get() = {
            Navigator.startScreen(
                screen = Screen.SPLASH,
                context = activity
            )
        }
}
