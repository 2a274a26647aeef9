/*
 * Shows the login-failed error and makes the support-contact part of its message a link that
 * composes an email to support. No OK action is set, so the base class's button just dismisses.
 */
package app.auth.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.legal.LegalText
import app.legal.getTextRes
import app.legal.SpanLinkHelper
import app.util.AppContextProvider
import com.prirotia.R
import kotlinx.android.synthetic.main.dialog_oauth_error.*
import java.util.Locale

class LoginFailedDialog : OAuthErrorDialog() {

    override val title: String
        get() = AppContextProvider.getString(R.string.lbl_oops)

    override val message: String
        get() = AppContextProvider.getString(R.string.msg_login_failed)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Must follow super, which sets the plain message on the same text view; the default
        // locale's language is passed along.
        LegalText.LOGIN_FAILED_SUPPORT_CONTACT.run {
            SpanLinkHelper.setClickableText(
                textView = this@LoginFailedDialog.tv_msg_oauth_error,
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
                    // Skipped when the fragment is detached and activity is null.
                    activity?.startActivity(it)
                }
            }
        }
    }
}
