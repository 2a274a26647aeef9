/*
 * Scans a QR code with the camera and returns its text to the caller if it passes a length and
 * character check. onCreate builds a scanner view plus an overlay with back and flash controls,
 * and asks for camera permission when it is missing. The camera runs only between onResume and
 * onPause, and this activity is the result handler during that time. A valid scan goes into the
 * result intent under WALLET_KEY and the activity finishes; an invalid one shows a toast and
 * resumes the preview. Callers build the intent with createIntent and read the extra by the name
 * from getWalletKey.
 */
package com.prirotia.presentation.qrcode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.qrcode.QrScannerView
import com.google.zxing.Result
import com.prirotia.R
import me.dm7.barcodescanner.zxing.ZXingScannerView
import java.util.regex.Pattern

class QrScannerActivity : AppCompatActivity(), QrScannerView.ScannerListener, ZXingScannerView.ResultHandler, View.OnClickListener {

    private var contentFrame: FrameLayout? = null
    private var scannerView: QrScannerView? = null
    private var backImage: ImageView? = null
    private var flashCheckBox: CheckBox? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_qr_scanner)
        contentFrame = findViewById(R.id.content_frame_layout)
        val layoutInflater: LayoutInflater = getLayoutInflater()
        val view = layoutInflater.inflate(R.layout.qr_custom_elements_view, null)
        // Looks up the platform status bar height so the overlay's top padding keeps its controls
        // below the status bar; an id of 0 means the resource was not found, and the padding then
        // stays 0.
        val statusBarHeightId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0;

        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId)
        }
        view.setPadding(0, statusBarHeight, 0, 0)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        backImage = view.findViewById(R.id.back_image_view)
        flashCheckBox = view.findViewById(R.id.flash_check_box)
        scannerView = QrScannerView(this, this)
        // Styles the scanner view after it is created and before it is added to the frame.
        onViewFinderReady()
        // The scanner is added first, so the overlay added next is drawn on top of it.
        contentFrame!!.addView(scannerView)
        contentFrame!!.addView(view)
        backImage!!.setOnClickListener(this)
        flashCheckBox!!.setOnClickListener(this)
        intent.getStringExtra(EXTRA_SECTION)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
                    1)
        }
    }

    override fun onResume() {
        super.onResume()
        // The handler is set before the camera starts; onPause reverses these two steps in the
        // opposite order.
        scannerView!!.setResultHandler(this)
        scannerView!!.startCamera()
    }

    override fun onViewFinderReady() {
        scannerView!!.run {
            setBorderColor(Color.WHITE)
            setBorderLength(70)
            setSquareViewFinder(true)
            setLaserColor(getColor(R.color.errorColor))
        }
    }

    override fun onPause() {
        super.onPause()
        scannerView!!.stopCamera()
        scannerView!!.setResultHandler(null)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.back_image_view) {
            onBackPressed()
        } else if (view.id == R.id.flash_check_box) {
            // Toggling is skipped on devices that report no camera flash feature.
            if (applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                scannerView!!.setFlash(!scannerView!!.flash)
            }
        }
    }

    override fun handleResult(result: Result) {

        // A scan is accepted only if the text is non-null, exactly 82 or 66 characters long, and
        // made only of the listed characters; for example, a 66-character string containing a
        // lowercase letter is rejected.
        val privateKey = result.text

        // Regex for specified QR-code value.
        // It checks if privateKey matches "Digits and specified uppercase letters/dash symbol".

        if (privateKey == null || (privateKey.length != 82 && privateKey.length != 66)
                || !Pattern.matches("^[3479ACDEFHJKLMNPQRTUVWXY-]+$", privateKey)) {
            Toast.makeText(applicationContext, getString(R.string.camera_failScan), Toast.LENGTH_LONG).show()
            // Resumes the preview with this handler so that another scan can be delivered.
            scannerView?.resumeCameraPreview(this)
            return
        }

        val intent = Intent()
        intent.putExtra(WALLET_KEY, privateKey)
        // The caller reads the key from the extra whose name getWalletKey returns.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty grant array, as on a cancelled request, counts as denied.
            1 -> if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) Toast.makeText(this, "Permissions not granted", Toast.LENGTH_SHORT).show()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {

        private val EXTRA_SECTION = "STATUS_KEY"
        private val WALLET_KEY = "WALLET_KEY"

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, QrScannerActivity::class.java)
            // With NO_HISTORY, the scanner does not stay in the back stack once the user leaves
            // it.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NO_HISTORY
            return intent
        }

        fun getWalletKey(): String {
            return WALLET_KEY
        }
    }
}
