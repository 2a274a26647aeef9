package app.farm

import app.contract.WalletLaunchType
import app.dialog2.BaseStateDialog
import app.pager.openPriroTiaAppOrPlayStore
import app.util.AppContextProvider
import com.prirotia.R

/** The farm balance is below a contract's minimum: the button opens the wallet app to top it up. */
class FillUpFragment : BaseStateDialog() {

    override fun getIconRes(): Int = R.drawable.ic_attention_gold

    override fun getOkLabel(): String = AppContextProvider.getString(R.string.lbl_top_up_my_farm)

    override fun getMessage(): String = getString(R.string.msg_fill_up_farm)

    override fun createAction(): () -> Unit = {
        activity.openPriroTiaAppOrPlayStore(WalletLaunchType.TOP_UP_FARM)
        dismiss()
    }
}
