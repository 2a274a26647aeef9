/*
 * Shows the wallet address as text and as a QR code, and lets the user copy the address or share
 * the QR image. The QR code encodes a plc URI built from the address plus the typed amount.
 * onCreate draws the first code, and a text watcher rebuilds it through createQrBitmap after every
 * edit of the amount field. The share menu item calls createQrBitmap again, so the shared image
 * matches the current amount. walletAddress is read once per activity instance and is used by the
 * QR URI, the address label, the clipboard copy and the share subject.
 */
package com.prirotia.presentation.receive

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem

import com.google.android.material.snackbar.Snackbar
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity

import app.ui.DecimalPatternFilter
import app.ui.ImageSharer
import e.d.c.a.c0.AppHelpers.appContext
import app.wallet.WalletManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.android.synthetic.main.activity_receive_plc.*
import net.glxn.qrgen.core.exception.QRGenerationException

/**
 * Allows to receive PLC tokens, provides QR-code,
 * sharing of QR-code, and wallet address, copying to clipboard.
 */
class ReceivePLCActivity : BaseActivity() {

    /**
     * Initialized when the activity object is constructed, before onCreate runs, and never reread
     * afterwards.
     */
    private val walletAddress: String = WalletManager.getWalletAddress(appContext())

    /**
     * Creates a QR bitmap which contains the address encoded as a "plc://<address>" URI.
     * The text of the amount field is appended as the "amount" query parameter.
     */
    private fun createQrBitmap() : Bitmap {
        val uriBuilder = Uri.Builder()
            .scheme("plc")
            .authority(walletAddress)

        val source = et_amount_receive_plc.text?.toString()
        if (source != null) {
            uriBuilder.appendQueryParameter("amount", source)
        }

        val value = uriBuilder.build().toString()

        // The empty hint map leaves error correction and margin at the writer's defaults.
        val hintMap = HashMap<EncodeHintType, Any>()
        val qrCodeWriter = QRCodeWriter()
        val bitMatrix: BitMatrix
        var bitmap: Bitmap
        try {
            // 512 by 512 is the requested size, but the bitmap below is sized from the width and
            // height of the matrix actually returned.
            bitMatrix = qrCodeWriter.encode(value, BarcodeFormat.QR_CODE, 512, 512, hintMap)
            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Pixels are stored row by row, so cell (x, y) lands at y * width + x; with width
                // 512, cell (3, 2) goes to index 1027, matching the stride given to setPixels.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        } catch (e: WriterException) {
            throw QRGenerationException(
                "Failed to create QR image from text due to underlying exception",
                e
            )
        }

        return bitmap
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.item_share) {
            // A fresh bitmap is generated here, so the shared image reflects the amount currently
            // typed rather than the one shown at startup.
            val uri = ImageSharer.INSTANCE.saveBitmapForSharing(createQrBitmap())
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND

                val type: String
                // When saving the image yields no URI, the intent carries no stream and shares
                // only the address as its subject.
                if (uri == null) {
                    type = "text/plain"
                } else {
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "image/*"
                }
                setType(type)
                putExtra(Intent.EXTRA_SUBJECT, walletAddress)
                // The flag lets the chosen app read the content URI. Assigning it replaces any
                // flags set earlier on the intent.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.lbl_share)))

            // Consumes event by making it impossible to be distributed by the system
            true
        } else {
            // Pass the event for further processing by the system
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setWindowBackground(R.drawable.bg_main_dark_gradient)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_plc)

        // The toolbar is found in the inflated layout, so this call must come after
        // setContentView.
        setSupportActionBar(toolbar)

        // Generate a new QR code when user types an amount
        et_amount_receive_plc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit rebuilds the full bitmap and replaces the displayed image.
                iv_qr_receive_plc.setImageBitmap(createQrBitmap())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Restrict the format of the typed amount
        et_amount_receive_plc.filters = arrayOf(DecimalPatternFilter())
        // Set the initial QR code
        iv_qr_receive_plc.setImageBitmap(createQrBitmap())
        // Set wallet address
        tv_wallet_address_receive_plc.text = walletAddress
        // Set an address copying to clipboard on click
        tv_wallet_address_receive_plc.setOnClickListener {
            // The safe cast means that if no clipboard manager is returned, the click does nothing
            // and no snackbar appears.
            val manager = applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            manager?.let {
                val clip = ClipData.newPlainText("Address", walletAddress)
                it.setPrimaryClip(clip)
                val msg = getString(R.string.msg_wallet_address_copied)
                Snackbar.make(
                    cl_root_receive_plc, msg, Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_receive_plc, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
