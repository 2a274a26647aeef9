package app.auth.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.navigation.Navigator
import app.navigation.Screen
import app.core.ui.text.span.PFSpanStyle
import app.core.ui.text.span.SpanLinkHelper
import app.shared.android.res.strings.AppContextProvider
import com.prirotia.R
import kotlinx.android.synthetic.main.dialog_oauth_error.*

class TermsOfServiceDialog : OAuthErrorDialog() {

    // Title and message are read once at construction, not on each access.
    override val title: String = AppContextProvider.getString(R.string.lbl_attention)

    override val message: String = AppContextProvider.getString(R.string.msg_accept_oauth_terms)

    override fun a(view: View, bundle: Bundle?) {
        super.a(view, bundle)
        // No locale is passed here, unlike the support-link dialogs.
        PFSpanStyle.TERMS_OF_SERVICE_OAUTH.run {
            SpanLinkHelper.setClickableText(
                textView = this@TermsOfServiceDialog.tv_msg_oauth_error,
                source = b(this.getTextRes()),
                spanStyle = this
            ) {
                // The tapped link opens the terms page in an external viewer.
                Intent("android.intent.action.VIEW").also { intent ->
                    intent.data = Uri.parse("https://vendor.example/")
                    a(intent)
                }
            }
        }
    }

    // Accepting restarts authentication in a cleared new task; this action never dismisses the
    // dialog itself.
    override val okAction: (() -> Unit)?
        get() = {
            Navigator.startScreen(
                screen = Screen.AUTHENTICATION,
                context = N0(),
                isClearTop = true,
                isNewTask = true
            )
        }
}
