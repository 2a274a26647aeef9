/*
 * Tells the user that the stored wallet's private key is incorrect, and discards that wallet. The
 * error text is formatted with the wallet address read from WalletManager. Both the cancel button
 * and onPause clear the wallet and dismiss the dialog, so the wallet is removed however the dialog
 * is left.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.wallet.WalletManager
import e.d.c.a.c0.AppHelpers.appContext
import com.prirotia.R

class IncorrectPrivateKeyDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_incorrect_private_key, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val address = WalletManager.getWalletAddress(appContext())

        // A null address is formatted into the message as an empty string.
        requireView().findViewById<TextView>(R.id.tv_err_msg_incorrect_private_key).text =
            getString(R.string.wallet_error_description, address ?: "")

        requireView().findViewById<Button>(R.id.btn_cancel_incorrect_private_key)
            .setOnClickListener {
                clearAndDismiss()
            }
    }

    private fun clearAndDismiss() {
        WalletManager.clearWallet(appContext())
        dismissDialog()
    }

    // Leaving the dialog also drops the stored wallet.
    override fun onPause() {
        super.onPause()
        WalletManager.clearWallet(appContext())
        dismissDialog()
    }
}
