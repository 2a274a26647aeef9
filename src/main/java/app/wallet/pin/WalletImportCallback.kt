/*
 * Runs a two-step wallet import for WalletImportActivity after the PIN check. When the PIN is
 * accepted, a Wallet is built and activity.walletKey is imported into it asynchronously. On
 * success, the wallet is registered with the farm repository through an Rx call held in the
 * activity's compositeDisposable. Each stage clears the loading state. onComplete at either level
 * is a failure path with its own snackbar: the outer one means a wrong PIN, the inner one means
 * the key import failed.
 */
package app.wallet.pin

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import api.mapping.ApiMapping
import app.ResourceIds
import app.contract.farm.FarmRepository
import app.wallet.Wallet
import app.wallet.WalletManager
import app.wallet.WalletStorage
import e.a.q.listeners.Callbacks
import e.a.q.listeners.ErrorCallback
import e.a.q.listeners.ExtendedCallback
import com.prirotia.R
import com.prirotia.presentation.wallet.WalletImportActivity

class WalletImportCallback(private val activity: WalletImportActivity) :
    ErrorCallback {
    /**
     * PIN accepted: imports activity.walletKey into a Wallet built from the current wallet's
     * private key.
     */
    override fun onMessage(encrypt: String) {
        // A null key is passed through when no wallet is current.
        activity.importedWallet = Wallet(WalletStorage.currentWallet?.privateKeyAsWif)
        WalletManager.importWalletAsync(
            activity.applicationContext,
            activity.importedWallet,
            activity.walletKey,
            Callbacks.emptyCallback,
            object : ExtendedCallback {
                override fun onMessage(encrypt: String) {
                    WalletImportActivity.updateLoading(activity, false)
                    // The import succeeded. Errors from the registration call go to
                    // ImportErrorHandler, completion goes to ImportCompleteAction, and any emitted
                    // value goes to VoidConsumer.
                    activity.compositeDisposable.add(ApiMapping.map(FarmRepository.getInstance().registerWalletCall())
                        .subscribe(VoidConsumer.INSTANCE, ImportErrorHandler(activity), ImportCompleteAction(activity)))
                }

                override fun onComplete() {
                    WalletImportActivity.updateLoading(activity, false)
                    Snackbar.make(activity.findViewById<ConstraintLayout>(ResourceIds.activityWalletConstraints), activity.getString(
                        R.string.error_wallet_create_from_private_key), Snackbar.LENGTH_LONG)
                        .show()
                }
            })
    }

    override fun onComplete() {
        WalletImportActivity.updateLoading(activity, false)
        Snackbar.make(activity.findViewById<ConstraintLayout>(ResourceIds.activityWalletConstraints), activity.getString(
            R.string.error_wallet_create_wrong_pin), Snackbar.LENGTH_LONG)
            .show()
    }
}
