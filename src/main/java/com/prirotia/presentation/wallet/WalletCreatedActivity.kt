/*
 * Shows a newly created wallet's key and address and keeps a finish button disabled until an
 * agreement switch is on. On finish it registers the wallet and runs a license check before
 * opening the dashboard. onCreate reads the key from SecurePrefs and shows it both as formatted
 * text and as a QR image. The finish click calls FarmRepository.registerWallet: a blocked user
 * gets a dialog, other errors get a message, and completion starts LicenseCheckActivity for a
 * result. onActivityResult passes that result to handleFarmSetupState, whose block completes setup
 * and opens the dashboard.
 */
package com.prirotia.presentation.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import e.b.a.util.Helpers
import e.d.c.a.c0.AppHelpers
import app.contract.setup.SetupStatus as FarmSetupState
import app.contract.farm.FarmRepository
import app.ui.AddressFormatter
import app.navigation.ErrorType
import app.navigation.Navigator
import app.navigation.Screen
import app.secure.SecurePrefs
import api.mapping.ioToMain
import app.wallet.WalletManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.prirotia.R
import com.prirotia.network.models.v3.NetworkException
import com.prirotia.network.models.v3.request.RegisterWalletRequestParams
import com.prirotia.presentation.base.BaseActivity
import com.prirotia.presentation.license.LicenseCheckActivity
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import net.glxn.qrgen.core.exception.QRGenerationException

class WalletCreatedActivity : BaseActivity() {

    /**
     * Lazy so the Switch is looked up only when onCreate reads .value, after setContentView.
     */
    private val agreeChangesLazy = lazy {
        findViewById<Switch>(R.id.confirm_checkbox)
            .checkedChanges()
    }

    /**
     * Holds the stored text for display first, then the same text with dashes removed for QR
     * encoding.
     */
    private lateinit var humanReadableKey: String

    override fun isAgreeRequired() = true

    override fun onClick(view: View?) {
        when (view?.id) {

            findViewById<Button>(R.id.finish_btn).id -> {
                findViewById<RelativeLayout>(R.id.view_farm_progress).visibility = View.VISIBLE
                // The first consumer ignores emitted values. The progress overlay is hidden on
                // both the error and the completion path, and only completion moves on.
                disposables.add(
                    FarmRepository
                        .registerWallet(RegisterWalletRequestParams())
                        .ioToMain()
                        .subscribe(Consumer<Void> { },
                            Consumer<Throwable> {
                                if (it is NetworkException.UserBlockedException) {
                                    val dialog = ErrorType.USER_BLOCKED.instance
                                    val fm = supportFragmentManager
                                    // The lookup by class keeps a repeated failure from stacking a
                                    // second blocked-user dialog. The isStateSaved check skips the
                                    // show after onSaveInstanceState, when a fragment transaction
                                    // would throw.
                                    if (fm != null && Helpers.fragmentByClass(dialog, fm) == null) {
                                        if (!fm.isStateSaved) {
                                            dialog.show(fm, dialog.javaClass.canonicalName)
                                        }
                                    }
                                } else {
                                    // Falls back to the connection_issues string when the
                                    // throwable carries no message.
                                    showError(it.message ?: getString(R.string.connection_issues))
                                }
                                findViewById<RelativeLayout>(R.id.view_farm_progress).visibility = View.GONE
                            },
                            Action {
                                findViewById<RelativeLayout>(R.id.view_farm_progress).visibility = View.GONE
                                val ldIntent = Intent(applicationContext, LicenseCheckActivity::class.java)
                                // Request code 179 is the value onActivityResult checks for.
                                startActivityForResult(ldIntent, 179)
                            })
                )
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_created)

        // "ERROR" is returned when nothing is stored under the key name. In that case the key text
        // and QR views are left as the layout defines them.
        humanReadableKey = SecurePrefs.getString2(applicationContext, "farm_private_key", "ERROR")

        if ("ERROR" != humanReadableKey) {
            findViewById<TextView>(R.id.tv_private_key_wallet_created).text =
                AddressFormatter.formatAddress(humanReadableKey)
            // Dashes are stripped only after the formatted text is set, so the QR encodes the key
            // without them.
            humanReadableKey = humanReadableKey.replace("-", "")

            val writer = QRCodeWriter()
            val generatedQrBitmap: Bitmap
            val bitMatrix: BitMatrix
            try {
                val hintMap = HashMap<EncodeHintType, Any>()
                // Asks for a 512 by 512 matrix with no encoding hints. The width and height read
                // back below size the bitmap.
                bitMatrix = writer.encode(humanReadableKey, BarcodeFormat.QR_CODE, 512, 512, hintMap)

                // Draw the QR code matrix into a black-and-white bitmap
                val width = bitMatrix.width
                val height = bitMatrix.height
                // Row-major layout: pixel (x, y) goes to index y * width + x, so with width 512
                // the cell (3, 2) lands at 1027. The same width is the stride passed to setPixels.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                generatedQrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                generatedQrBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            } catch (e: WriterException) {
                // A WriterException is rethrown as QRGenerationException, so a failed encoding
                // ends onCreate with an exception rather than showing no image.
                throw QRGenerationException("Failed to create QR image from text due to underlying exception", e)
            }

            findViewById<ImageView>(R.id.iv_qr_wallet_created).setImageBitmap(generatedQrBitmap)
        }

        // startWith(false) disables the button before the switch's own checked state is emitted.
        disposables.add(
            agreeChangesLazy.value
                .startWith(false)
                .subscribe { enabled -> findViewById<Button>(R.id.finish_btn).isEnabled = enabled }
        )

        setOnClickListeners(findViewById<Button>(R.id.finish_btn))

        findViewById<TextView>(R.id.tv_farm_address_wallet_created).text =
            WalletManager.getWalletAddress(AppHelpers.appContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once data?.getSerializableExtra is known to be non-null, data is smart-cast to non-null
        // for the reads below. as? yields null when the extra is not a FarmSetupState.
        if (requestCode == 179
            && resultCode == Activity.RESULT_OK
            && data?.getSerializableExtra("license_check_result") != null
        ) {
            val result = data.getSerializableExtra("license_check_result")

            handleFarmSetupState(result as? FarmSetupState) {
                completeSetup()
                Navigator.startScreen(Screen.DASHBOARD_SCREEN, this, clearBackStack = true, finishCurrent = true)
            }
        }
    }
}
