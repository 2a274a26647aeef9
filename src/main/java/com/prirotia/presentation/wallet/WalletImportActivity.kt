/*
 * Imports a wallet from a key that is typed or scanned from a QR code. ImportWalletEditView
 * reports whether its text is valid, and that toggles the next button. The next button opens the
 * ENTER_TRANSPORT_PIN dialog, and the import itself starts in onValue. onValue stores the key,
 * shows the loading state and decrypts through WalletManager, with WalletImportCallback bound to
 * this activity. Static companion helpers let outside code finish into the dashboard, toggle
 * loading or log out. Activity results either fill the edit view from a scan or pass a
 * license-check result to handleFarmSetupState.
 */
package com.prirotia.presentation.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import app.contract.setup.SetupStatus as FarmSetupState
import app.navigation.ErrorType
import app.navigation.Navigator
import app.navigation.Screen
import app.wallet.pin.ValueCallback
import app.wallet.pin.WalletImportCallback
import app.wallet.Wallet
import app.wallet.WalletManager
import e.a.q.listeners.Callbacks
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import com.prirotia.presentation.qrcode.QrScannerActivity
import com.prirotia.presentation.view.wallet.ImportWalletEditView

class WalletImportActivity : BaseActivity(), ImportWalletEditView.StateChangedListener, ValueCallback {

    /**
     * Set in onValue; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var walletKey: String
    var pinRequired = false
    var walletRepository: Wallet? = null
    lateinit var importedWallet: Wallet

    /**
     * Returns the public pinRequired flag, which starts as false.
     */
    override fun isPinRequired(): Boolean = pinRequired

    /**
     * Decryption uses the edit view's current line together with the received key, and loading
     * stays shown until something calls setLoadingState(false).
     */
    override fun onValue(key: String) {
        walletKey = key
        setLoadingState(true)
        WalletManager.decryptWalletAsync(
            applicationContext,
            findViewById<ImportWalletEditView>(R.id.importWalletView).getLine(),
            walletKey,
            Callbacks.emptyCallback,
            WalletImportCallback(this)
        )
    }

    /**
     * Called by ImportWalletEditView, so the next button follows the validity of the entered text.
     */
    override fun onValidityChanged(isValid: Boolean) {
        findViewById<Button>(R.id.btn_next_wallet_import).isEnabled = isValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_import)

        findViewById<ImageView>(R.id.iv_info_wallet_import)
            .setOnClickListener { Navigator.showDialog(ErrorType.ACCOUNT_INFO, this) }
        findViewById<FrameLayout>(R.id.btn_scan_qr_wallet_import)
            .setOnClickListener {
                // Request code 42 is matched in onActivityResult to route the scanned text back
                // into the edit view.
                startActivityForResult(
                    QrScannerActivity.createIntent(applicationContext),
                    42
                )
            }

        findViewById<ImportWalletEditView>(R.id.importWalletView).setOnStateChangedListener(this)
        findViewById<ImageView>(R.id.import_wallet_back).setOnClickListener { onBackPressed() }
        // Next does not import directly: import proceeds only once onValue receives a key.
        findViewById<Button>(R.id.btn_next_wallet_import).setOnClickListener { Navigator.showDialog(ErrorType.ENTER_TRANSPORT_PIN, this) }
        findViewById<Button>(R.id.btn_logout_wallet_import).setOnClickListener {
            // clearSession runs before the base logout.
            clearSession()
            logOutWallet(this)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches act only on RESULT_OK; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Result of the QR scanner
            if (requestCode == 42 && data != null) {
                // The extra is read under the key name from QrScannerActivity.getWalletKey() and
                // spread over the view by distributeText.
                findViewById<ImportWalletEditView>(R.id.importWalletView)
                    .distributeText(
                        data.getStringExtra(
                            QrScannerActivity.getWalletKey()
                        )
                    )
            }

            // Result of the license check
            if (requestCode == 179) {
                // The extra must be non-null, but a value that is not a FarmSetupState still
                // reaches handleFarmSetupState as null through the safe cast.
                if (data?.getSerializableExtra("license_check_result") != null) {
                    // openDashboard is passed as a lambda; when, or whether, it runs depends on
                    // handleFarmSetupState.
                    handleFarmSetupState(
                        (data.getSerializableExtra("license_check_result") as? FarmSetupState)
                    ) { openDashboard(this) }
                }
            }
        }
    }

    /**
     * While loading, codingGroup shows and both the next and scan buttons are disabled so no
     * second decrypt or scan starts; passing false enables next without consulting the edit view's
     * validity.
     */
    fun setLoadingState(shouldShow: Boolean) {
        findViewById<Group>(R.id.codingGroup).visibility = if (shouldShow) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btn_next_wallet_import).isEnabled = !shouldShow
        findViewById<FrameLayout>(R.id.btn_scan_qr_wallet_import).isEnabled = !shouldShow
    }

    companion object {
        @JvmStatic
        fun openDashboard(activity: WalletImportActivity) {
            // finish is called before startScreen, and the finishing activity still serves as the
            // context for the dashboard launch with clearTheStack and isNewScreen set.
            activity.finish()
            Navigator.startScreen(
                Screen.DASHBOARD_SCREEN,
                activity,
                clearTheStack = true,
                isNewScreen = true
            )
        }

        @JvmStatic
        fun updateLoading(activity: WalletImportActivity, shouldShow: Boolean) {
            activity.setLoadingState(shouldShow)
        }

        @JvmStatic
        fun logOutWallet(activity: WalletImportActivity) {
            activity.logout()
        }
    }
}
