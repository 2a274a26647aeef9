/*
 * Routes the outcome of the export PIN step for WalletExportPinActivity. onMessage passes the
 * received encrypted value to the export screen and finishes the PIN activity. onComplete reports
 * failure with a snackbar. Both first hide the progress view on the UI thread.
 */
package app.wallet.pin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import app.ResourceIds
import app.navigation.Screen
import e.a.q.listeners.ExtendedCallback
import com.prirotia.R
import com.prirotia.presentation.wallet.WalletExportPinActivity

class WalletExportPinCallback(private val activity: WalletExportPinActivity) : ExtendedCallback {
    override fun onMessage(encrypt: String) {
        activity.runOnUiThread {
            activity.findViewById<View>(ResourceIds.wallet_create_progress).visibility = View.GONE
        }
        val bundle = Bundle()
        WalletExportPinActivity.prepare()
        // The value travels to the next screen only through the intent extras, under the key
        // "HEX".
        bundle.putString("HEX", encrypt)

        val screenType = Screen.EXPORT_WALLET
        val intent = Intent(activity.applicationContext, screenType.screenClass)
        // Required because the start goes through the application context, not through an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        activity.applicationContext?.startActivity(intent)
        activity.finish()

    }

    override fun onComplete() {
        activity.runOnUiThread {
            activity.findViewById<View>(ResourceIds.wallet_create_progress).visibility = View.GONE
        }
        Snackbar.make(activity.findViewById<ConstraintLayout>(ResourceIds.activityWalletPinConstraints), activity.getString(
            R.string.error_wallet_export_fail), Snackbar.LENGTH_LONG)
            .setAction("action", null).show()
    }
}
