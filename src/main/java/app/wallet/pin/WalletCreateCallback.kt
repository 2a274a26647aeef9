/*
 * Handles the result of wallet creation for WalletCreateActivity. On success, onMessage hides the
 * progress view and stores the wallet address and the received encrypted value as the farm public
 * and private keys. It then opens the wallet-created screen and finishes the activity. onComplete
 * is the failure path: it only hides progress and shows an error snackbar.
 */
package app.wallet.pin

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import app.ResourceIds
import app.navigation.Screen
import app.secure.SecurePrefs
import app.wallet.WalletManager
import e.a.q.listeners.ExtendedCallback
import com.prirotia.R
import com.prirotia.presentation.wallet.WalletCreateActivity

class WalletCreateCallback(private val activity: WalletCreateActivity) : ExtendedCallback {

    override fun onMessage(encrypt: String) {
        // runOnUiThread makes the view change run on the main thread, whichever thread delivers
        // the callback.
        activity.runOnUiThread {
            activity.findViewById<View>(
                ResourceIds.wallet_create_progress)
                .visibility = View.GONE
        }
        val context = activity.applicationContext
        SecurePrefs.putString2(context, "farm_public_key", WalletManager.getWalletAddress(activity.applicationContext))
        SecurePrefs.putString2(context, "farm_private_key", encrypt)

        val screenType = Screen.WALLET_CREATED_SCREEN
        val intent = Intent(context, screenType.screenClass)
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
        activity.finish()
    }

    override fun onComplete() {
        activity.runOnUiThread {
            activity.findViewById<View>(
                ResourceIds.wallet_create_progress)
                .visibility = View.GONE
        }
        Snackbar.make(
            activity.findViewById<ConstraintLayout>(ResourceIds.activityWalletPinConstraints),
            activity.getString(R.string.error_wallet_create_fail), Snackbar.LENGTH_LONG
        )
            .setAction("action", null).show()
    }
}
