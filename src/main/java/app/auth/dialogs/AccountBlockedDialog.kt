/*
 * Shows the blocked-account error with a support-email link in its message and ends the session
 * when the dialog closes. OK only dismisses, so logout and navigation run from onDismiss, both on
 * that path and on any other dismissal.
 */
package app.auth.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.navigation.Navigator
import app.navigation.Screen
import app.secure.SecurePrefs
import app.legal.LegalText
import app.legal.getTextRes
import app.legal.SpanLinkHelper
import app.util.AppContextProvider
import com.prirotia.PFApplication
import com.prirotia.R
import kotlinx.android.synthetic.main.dialog_oauth_error.*
import java.util.Locale

class AccountBlockedDialog : OAuthErrorDialog() {

    override val title: String
        get() = AppContextProvider.getString(R.string.lbl_oops)

    override val message: String
        get() = AppContextProvider.getString(R.string.msg_account_blocked)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Comes after super, which puts the plain message in the same text view; inside run, this
        // is the LegalText value, hence the labeled receiver for the view.
        LegalText.USER_BLOCKED.run {
            SpanLinkHelper.setClickableText(
                textView = this@AccountBlockedDialog.tv_msg_oauth_error,
                source = getString(this.getTextRes()),
                spanStyle = this,
                locale = Locale.getDefault().language
            ) {
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts(
                        "mailto",
                        getString(R.string.mail_support_plating_genesis),
                        null
                    )
                ).also {
                    // When the fragment is detached, activity is null and nothing opens.
                    activity?.startActivity(it)
                }
            }
        }
    }

    override val okAction: (() -> Unit)?
        get() = { dismiss() }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tokens are cleared before authentication opens as a new task with the stack cleared.
        SecurePrefs.clearTokens()
        Navigator.startScreen(
            screen = Screen.AUTHENTICATION,
            context = PFApplication.appContext,
            isClearTop = true,
            isNewTask = true
        )
    }
}
