package app.farm

import app.dialog2.BaseStateDialog
import app.navigation.Navigator
import app.navigation.Screen
import app.util.AppContextProvider
import com.prirotia.R

/** The farm's available max load is below a contract's minimum: the button opens the packs. */
class IncreaseMaxLoadDialog : BaseStateDialog() {

    override fun getIconRes(): Int = R.drawable.ic_attention_gold

    override fun getOkLabel(): String = AppContextProvider.getString(R.string.lbl_upgrade_farm)

    override fun getMessage(): String = getString(R.string.msg_not_enough_max_load)

    override fun createAction(): () -> Unit = {
        Navigator.startScreen(Screen.PACKS, activity)
        dismiss()
    }
}
