package app.auth.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import com.prirotia.R
import kotlinx.android.synthetic.main.dialog_oauth_error.*

abstract class OAuthErrorDialog : BaseDialogFragment() {

    abstract val title: String

    abstract val message: String

    open val okAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.dialog_oauth_error, container, false)

    // Subclasses call this first, then may replace the message text with spans.
    override fun onViewCreated(view: View, bundle: Bundle?) {
        tv_title_oauth_error.text = title
        tv_msg_oauth_error.text = message

        // Without an action the button just dismisses the dialog.
        btn_ok_oauth_error.setOnClickListener {
            // The action returns Unit, so dismiss() runs only when no action is set; an action
            // must dismiss itself if needed.
            if (okAction?.invoke() == null) dismiss()
        }
    }
}
