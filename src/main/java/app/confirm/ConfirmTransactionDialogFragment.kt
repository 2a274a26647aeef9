/*
 * Asks the user to confirm a transfer. The amount comes from the fragment arguments and is
 * formatted into the message. Both buttons share one click listener class, told apart by a type
 * code. The hosting activity is kept as the listener in onAttach if it implements Callback. Yes
 * calls showLoading and no calls hideLoading, and either button then dismisses the dialog.
 */
package app.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.Callback
import app.dialog.BaseDialogFragment
import com.prirotia.R
import kotlinx.android.synthetic.main.dialog_confirm_transaction.*

/**
 * The <code>ConfirmTransactionDialogFragment</code> class encapsulated logic related to
 * confirm transaction by user.
 */
class ConfirmTransactionDialogFragment : BaseDialogFragment() {

    private var listener: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LayoutInflater.from(context).inflate(R.layout.dialog_confirm_transaction, container, false)

    /**
     * Here we trying to get one of supported <code>Callback</code>
     * interfaces for handle user actions.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host activity is checked. If it does not implement Callback, listener stays
        // null and both buttons only dismiss the dialog.
        listener = (context as? Callback)
    }

    /**
     * Shows the transfer amount and sets up the dialog buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments the amount falls back to 0.0. Bundle.getDouble also returns 0.0 when
        // the key is absent.
        val transferAmount = arguments?.getDouble("transfer_amount") ?: 0.0
        tv_msg_confirm_transaction.text = getString(R.string.msg_confirm_transaction, transferAmount)

        btn_yes_confirm_transaction
            .setOnClickListener(ConfirmTransactionClickListener(0, this))

        btn_no_confirm_transaction
            .setOnClickListener(ConfirmTransactionClickListener(1, this))
    }


    // Type 0 is the confirm button and type 1 is the decline button.
    private class ConfirmTransactionClickListener(
        val type: Int,
        val fragment: ConfirmTransactionDialogFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    fragment.listener?.showLoading()
                    fragment.dismiss()
                }
                1 -> {
                    fragment.listener?.hideLoading()
                    fragment.dismiss()
                }
                else -> throw NullPointerException()
            }
        }

    }
}
