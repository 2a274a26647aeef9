/*
 * Asks the user to accept the OAuth terms, linking part of the message to an external web page,
 * and on OK opens authentication as a new task with the stack cleared.
 */
package app.auth.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.navigation.Navigator
import app.navigation.Screen
import app.legal.LegalText
import app.legal.getTextRes
import app.legal.SpanLinkHelper
import app.util.AppContextProvider
import com.prirotia.R
import kotlinx.android.synthetic.main.dialog_oauth_error.*

class TermsOfServiceDialog : OAuthErrorDialog() {

    override val title: String = AppContextProvider.getString(R.string.lbl_attention)

    override val message: String = AppContextProvider.getString(R.string.msg_accept_oauth_terms)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Follows super, which sets the plain message on the same text view; no locale is passed
        // here, unlike the support-link dialogs.
        LegalText.TERMS_OF_SERVICE_OAUTH.run {
            SpanLinkHelper.setClickableText(
                textView = this@TermsOfServiceDialog.tv_msg_oauth_error,
                source = getString(this.getTextRes()),
                spanStyle = this
            ) {
                Intent("android.intent.action.VIEW").also { intent ->
                    intent.data = Uri.parse("https://vendor.example/")
                    // Uses the fragment's own startActivity rather than activity?., so the
                    // fragment must be attached when the link is tapped.
                    startActivity(intent)
                }
            }
        }
    }

    override val okAction: (() -> Unit)?
        get() = {
            Navigator.startScreen(
                screen = Screen.AUTHENTICATION,
                context = requireContext(),
                isClearTop = true,
                isNewTask = true
            )
        }
}
