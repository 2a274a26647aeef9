/*
 * Shows a read-only account summary dialog with the stored user id, a partly masked farm wallet
 * address and an OK button that closes it. Both values are read once in onViewCreated, from
 * SecurePrefs and FarmRepository, so changes made while the dialog is open do not appear.
 */
package app.wallet.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ResourceIds
import e.d.c.a.c0.AppHelpers
import app.common.replaceSymbolsInRange
import app.contract.farm.FarmRepository
import app.dialog.BaseDialogFragment
import app.secure.SecurePrefs
import com.prirotia.R

class AccountInfoDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_account_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = SecurePrefs.getPrefs(AppHelpers.appContext())
        // A missing user_id falls back to -1, which the view then displays as the text "-1".
        val user = prefs.getLong("user_id", -1)
        val userIdView : TextView = requireView().findViewById<TextView>(ResourceIds.tv_user_id_account_info)
        userIdView.setText(user.toString())
        // When the repository has no wallet address, the address view keeps whatever text the
        // layout gives it.
        FarmRepository.getInstance().farmWalletAddress?.let {address ->
            val walletAddrView = requireView().findViewById<TextView>(ResourceIds.tv_wallet_address_account_info)
            // Hide the middle part of the address, keeping its first 3 characters visible
            val maskedAddress = address.replaceSymbolsInRange(3..(address.length-6), "*")
            walletAddrView.setText(maskedAddress)
        }
        requireView().findViewById<Button>(ResourceIds.btn_ok_tx_account_info)
            .setOnClickListener {
                dismissDialog()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
