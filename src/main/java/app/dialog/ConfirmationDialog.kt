/*
 * Shows a confirmation dialog with two buttons, where subclasses supply the message and what
 * confirming does. The view is inflated from a fixed layout, and onViewCreated then fills the
 * message text and the positive button from getMessage, getConfirmText and getConfirmAction. The
 * negative button comes from cancelText and cancelAction. The button labels and the cancel
 * behavior have defaults that subclasses may override.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import e.d.c.a.c0.AppHelpers.appContext
import com.prirotia.R

abstract class ConfirmationDialog : BaseDialogFragment() {

    /**
     * Resolved once, when the dialog object is constructed, through the application context.
     */
    open val cancelText: String = appContext().getString(R.string.action_cancel)

    open val cancelAction: Function0<Unit> = { dismissDialog() }

    abstract fun getMessage(): String

    abstract fun getConfirmAction(): Function0<Unit>

    open fun getConfirmText(): String {
        return appContext().getString(R.string.action_yes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and taps outside no longer close the dialog, so the user leaves it through
        // the two buttons.
        isCancelable = false

        requireView().findViewById<TextView>(R.id.tv_msg_confirmation).text = getMessage()
        requireView().findViewById<Button>(R.id.btn_positive_confirmation).apply {
            text = getConfirmText()
            setOnClickListener {
                // getConfirmAction is called on each tap rather than once at bind time, so a
                // subclass may return a different action later.
                getConfirmAction().invoke()
            }
        }
        requireView().findViewById<Button>(R.id.btn_negative_confirmation).apply {
            text = cancelText
            setOnClickListener {
                cancelAction.invoke()
            }
        }
    }
}
