/*
 * Shows a success icon with a congratulation message. Its action opens the smart contracts screen
 * and closes the dialog.
 */
package app.smartcontract.sign

import app.dialog2.BaseStateDialog
import app.navigation.Navigator
import app.navigation.Screen
import com.prirotia.R

class SuccessDialog : BaseStateDialog() {

    override fun getIconRes(): Int {
        return R.drawable.ic_success
    }

    override fun getMessage(): String {
        return getString(R.string.lbl_congratulation)
    }

    override fun createAction(): () -> Unit {
        return OpenFeatureAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class OpenFeatureAction : () -> Unit {
        override fun invoke() {
            // If no context is attached, the screen is not opened, but the dialog is still
            // dismissed.
            context?.let { c -> Navigator.startScreen(Screen.SMART_CONTRACTS, c) }
            dismiss()
        }
    }
}
