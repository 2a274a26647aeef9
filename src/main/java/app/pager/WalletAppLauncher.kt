package app.pager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.contract.WalletLaunchType
import com.prirotia.presentation.wallet.SetMainWalletActivity.Companion.MAIN_WALLET_PACKAGE

/**
 * Opens the main wallet app, or its store page when it is not installed, telling it why it is
 * opened. Does nothing without an activity.
 */
fun Activity?.openPriroTiaAppOrPlayStore(walletLaunchType: WalletLaunchType) {
    val activity = this ?: return
    // A null launch intent, for example when the app is not installed, selects the store link
    // instead.
    val intent = activity.packageManager.getLaunchIntentForPackage(MAIN_WALLET_PACKAGE)?.apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    } ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$MAIN_WALLET_PACKAGE"))
    // The extra goes on both intents, so the store link carries it too.
    intent.putExtra("wallet_launch_type", walletLaunchType.toString())
    activity.startActivity(intent)
}
