/*
 * Reuses the wallet-created layout to show an exported key passed in the intent, as text and as a
 * QR image, with the wallet address below. The finish button stays disabled until the agreement
 * switch is on. A click calls completeSetup, starts the dashboard screen as a new, cleared task
 * and finishes this activity. At the end of onCreate the title and button text are replaced to fit
 * the export case.
 */
package com.prirotia.presentation.wallet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import e.d.c.a.c0.AppHelpers
import app.ui.AddressFormatter
import app.navigation.Screen
import app.wallet.WalletManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity
import net.glxn.qrgen.core.exception.QRGenerationException

class WalletExportActivity : BaseActivity() {

    private val agreeChangesLazy = lazy {
        findViewById<Switch>(R.id.confirm_checkbox)
            .checkedChanges()
    }

    /**
     * Starts empty. onCreate overwrites it from the KEY_PRIVATE_KEY_HEX extra, which defaults to
     * "" when absent.
     */
    private var humanReadableKey = ""

    override fun isAgreeRequired() = true

    override fun onClick(view: View?) = when (view?.id) {
        findViewById<Button>(R.id.finish_btn).id -> {
            completeSetup()
            // The intent is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK then drops the task's existing activities so the
            // dashboard becomes its root.
            val intent = Intent(applicationContext, Screen.DASHBOARD_SCREEN.screenClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext?.startActivity(intent)
            finish()
        }

        else -> Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_created)

        intent.extras?.let {
            humanReadableKey = it.getString(WalletExportPinActivity.KEY_PRIVATE_KEY_HEX, "")
        } ?: ""

        if ("ERROR" != humanReadableKey) {
            findViewById<TextView>(R.id.tv_private_key_wallet_created).text =
                AddressFormatter.formatAddress(humanReadableKey)
            // As on the created screen, the formatted text is shown first and the dashes are
            // stripped only for the QR.
            humanReadableKey = humanReadableKey.replace("-", "")

            val writer = QRCodeWriter()
            val generatedQrBitmap: Bitmap
            val bitMatrix: BitMatrix
            try {
                val hintMap = HashMap<EncodeHintType, Any>()
                bitMatrix = writer.encode(humanReadableKey, BarcodeFormat.QR_CODE, 512, 512, hintMap)

                // Draw the QR code matrix into a black-and-white bitmap
                val width = bitMatrix.width
                val height = bitMatrix.height
                // Row-major: pixel (x, y) is stored at y * width + x.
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
                // Encoding failures surface as QRGenerationException and end onCreate.
                throw QRGenerationException("Failed to create QR image from text due to underlying exception", e)
            }

            findViewById<ImageView>(R.id.iv_qr_wallet_created).setImageBitmap(generatedQrBitmap)
        }

        // startWith(false) keeps the button disabled until the switch reports its state.
        disposables.add(
            agreeChangesLazy.value
                .startWith(false)
                .subscribe { enabled -> findViewById<Button>(R.id.finish_btn).isEnabled = enabled }
        )

        setOnClickListeners(findViewById<Button>(R.id.finish_btn))

        findViewById<TextView>(R.id.tv_farm_address_wallet_created).text =
            WalletManager.getWalletAddress(AppHelpers.appContext())

        // The shared layout carries the created-screen texts, so these two are overwritten after
        // setContentView.
        findViewById<TextView>(R.id.tv_title_wallet_created).text =
            getString(R.string.wallet_exported_successfully)

        findViewById<Button>(R.id.finish_btn).text =
            getString(R.string.lbl_go_back_to_farm)

    }
}
