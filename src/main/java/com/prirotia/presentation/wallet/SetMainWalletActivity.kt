/*
 * Screen asking the user to set up the main wallet app. The description link, the button and
 * onClick all lead to openWallet. openWallet launches the installed wallet app, or else its store
 * page, and then finishes this activity. The logout button clears the session and then logs out.
 */
package com.prirotia.presentation.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.contract.WalletLaunchType
import app.legal.LegalText
import app.legal.getTextRes
import app.legal.SpanLinkHelper
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import kotlinx.android.synthetic.main.activity_set_main_wallet.*

class SetMainWalletActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_main_wallet)

        setClickListeners(setMainWalletButton)

        // The linked span in the description opens the wallet the same way as the button.
        SpanLinkHelper.applySpanLink(
                0.0,
                view = setMainWalletDescription,
                text = getString(LegalText.MAIN_WALLET.getTextRes()),
                linkType = LegalText.MAIN_WALLET) {
            openWallet()
        }

        setMainWalletButton.setOnClickListener {
            openWallet()
        }

        btn_logout_set_main_wallet.setOnClickListener {
            // Session is cleared before logout runs.
            clearSession()
            logout()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            setMainWalletButton.id ->
                openWallet()
        }
    }

    fun openWallet() {
        val launchType = WalletLaunchType.DEFAULT
        val packageName = MAIN_WALLET_PACKAGE
        // getLaunchIntentForPackage returns null when the app isn't installed, which selects the
        // market intent; when it is installed, the flags clear its existing task so it starts
        // fresh.
        val intent = packageManager?.getLaunchIntentForPackage(packageName)?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } ?:
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // Added to whichever intent was chosen, as the enum's name, e.g. DEFAULT.
        intent.putExtra("wallet_launch_type", launchType.toString())
        // Without a store app the store page opens in the browser.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
        // Runs after either launch, so back doesn't return to this screen.
        finish()
    }

    companion object {
        /** The main wallet app, which holds the user's main wallet and tops up the farm. */
        const val MAIN_WALLET_PACKAGE = "com.sharkdevelop.platincoins"
    }
}
