/*
 * An abstract dialog shows one icon, one message and one button from a shared layout, and
 * subclasses supply each of them plus the click action. onStart sizes the window, onCreateView
 * inflates the layout, and onViewCreated fills it by calling the abstract getters.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.AppContextProvider
import com.prirotia.R

abstract class BaseStateDialog : DialogFragment() {

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The width fills the screen and the height wraps the content. The safe calls skip this
        // when there is no dialog or window.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    abstract fun getIconRes(): Int
    /**
     * Read through the app context, not from the fragment, so subclasses may override it without
     * an attached context.
     */
    open fun getOkLabel(): String = AppContextProvider.getString(R.string.action_ok)
    abstract fun getMessage(): String
    /**
     * The returned lambda decides for itself whether to dismiss the dialog.
     */
    abstract fun createAction(): () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_minting_state, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val iconImageView: ImageView = view.findViewById(R.id.iv_ic_smart_contract_state)
        iconImageView.setImageResource(getIconRes())
        val msgTextView: TextView = view.findViewById(R.id.tv_msg_smart_contract_state)
        msgTextView.text = getMessage()
        val okButton: Button = view.findViewById(R.id.btn_action_smart_contract)
        okButton.text = getOkLabel()
        // createAction is called again on each tap, so every tap builds and runs a fresh lambda.
        okButton.setOnClickListener { createAction().invoke() }
    }

}
