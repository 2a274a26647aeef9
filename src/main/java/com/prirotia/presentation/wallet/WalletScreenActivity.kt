/*
 * Shows the wallet address: on creation it inflates the wallet screen layout and puts
 * WalletManager's address for the application context into the walletAddress text view.
 */
package com.prirotia.presentation.wallet

import android.os.Bundle
import android.widget.TextView
import app.wallet.WalletManager
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity

class WalletScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_screen)
        findViewById<TextView>(R.id.walletAddress).text = WalletManager.getWalletAddress(applicationContext)
    }
}
