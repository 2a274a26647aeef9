/*
 * Supplies BaseStateDialog with a warning icon, a Close label, an action that closes the dialog,
 * and a message built from FarmRepository's maximum smart contract amount.
 */
package app.smartcontract.sign

import app.contract.farm.FarmRepository
import app.dialog2.BaseStateDialog
import app.util.AppContextProvider
import com.prirotia.R

class MaxLimitDialog : BaseStateDialog() {

    override fun getIconRes(): Int {
        return R.drawable.ic_attention_gold
    }

    override fun createAction(): () -> Unit {
        return CloseAction()
    }

    override fun getOkLabel(): String {
        return AppContextProvider.getString(R.string.lbl_close)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getMessage(): String {
        // The limit is read each time the message is requested, so it shows the repository value
        // at that moment.
        return getString(R.string.msg_exceeded_max_limit_of_smart_contract, FarmRepository.instance.maxAmountForSmartContract)
    }

    private inner class CloseAction : () -> Unit {
        override fun invoke() {
            dismiss()
        }
    }
}
