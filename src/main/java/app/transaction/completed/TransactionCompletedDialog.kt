/*
 * Shows a completion dialog whose OK button starts the dashboard screen with a launch-type extra
 * and then closes the dialog.
 */
package app.transaction.completed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ResourceIds
import app.dialog.BaseDialogFragment
import app.navigation.Screen
import com.prirotia.R

class TransactionCompletedDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_transaction_completed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val okButton = view.findViewById<Button>(ResourceIds.btn_ok_transaction_completed)

        okButton.setOnClickListener {
            val bundle = Bundle()
            // The dashboard activity receives screen_launch_type 1 as an extra, inside an intent
            // flagged FLAG_ACTIVITY_NEW_TASK.
            bundle.putInt("screen_launch_type", 1)

            Screen.DASHBOARD_SCREEN.also {
                Intent(activity, it.screenClass).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtras(bundle)
                    activity?.startActivity(this)
                }
            }

            // The dialog is dismissed only after the dashboard start has been requested.
            dismiss()
        }
    }
}
