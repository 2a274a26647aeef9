package app.qrcode

import android.content.Context
import android.graphics.Canvas

import me.dm7.barcodescanner.core.IViewFinder

class QrScannerView(
    context: Context,
    val listener: ScannerListener
) : me.dm7.barcodescanner.zxing.ZXingScannerView(context) {

    private var viewFinder: ViewFinderView? = null

    /**
     * Creates the view finder. This runs inside the super constructor, before listener is set, so
     * the owner calls onViewFinderReady itself once the view is built.
     */
    override fun createViewFinderView(context: Context): IViewFinder {
        viewFinder = ViewFinderView(context)
        return viewFinder!!
    }

    fun getViewFinderView(): ViewFinderView? {
        return viewFinder
    }

    /**
     * The setters dereference viewFinder with !!, so they throw if called before createViewFinderView() has created
     * it.
     */
    override fun setBorderColor(color: Int) {
        viewFinder!!.setBorderColor(color)
    }

    fun setBorderLength(length: Int) {
        viewFinder!!.setBorderLineLength(length)
    }

    override fun setLaserColor(color: Int) {
        viewFinder!!.setLaserColor(color)
    }

    override fun setSquareViewFinder(isSquare: Boolean) {
        viewFinder!!.setSquareViewFinder(isSquare)
    }

    /**
     * An inner class, so each instance holds a reference to its QrScannerView.
     */
    inner class ViewFinderView(context: Context) : me.dm7.barcodescanner.core.ViewFinderView(context) {
        // Overridden to draw nothing.
        override fun drawViewFinderMask(canvas: Canvas) {
        }
    }

    interface ScannerListener {
        fun onViewFinderReady()
    }
}
