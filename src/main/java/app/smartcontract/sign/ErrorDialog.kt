/*
 * Supplies BaseStateDialog with a warning icon, a message and an action that closes the dialog.
 * create() puts the error text into the arguments bundle, which Android keeps across fragment
 * recreation, and getMessage() reads it back.
 */
package app.smartcontract.sign

import android.os.Bundle
import app.dialog2.BaseStateDialog
import com.prirotia.R

class ErrorDialog : BaseStateDialog() {

    override fun getIconRes(): Int {
        return R.drawable.ic_attention_gold
    }

    override fun createAction(): () -> Unit {
        return CloseAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getMessage(): String {
        // Falls back to the generic error text when there are no arguments or no msg key, for
        // example when the dialog is built without create().
        return arguments?.getString("msg") ?: getString(R.string.msg_err_etc)
    }

    private inner class CloseAction : () -> Unit {
        override fun invoke() {
            dismiss()
        }
    }

    companion object {
        fun create(errMsg: String): ErrorDialog {
            val args = Bundle()
            args.putString("msg", errMsg)
            val dialog = ErrorDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
