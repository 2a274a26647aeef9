package app.qrcode

import android.content.Context
import android.graphics.Canvas

import s.a.a.a.e_2
import s.a.a.a.h

class QrScannerView(
    context: Context,
    val listener: ScannerListener
) : s.a.a.b.a(context) {

    private var viewFinder: ViewFinderView? = null

    /**
     * Creates the view finder and notifies the listener before returning it, so the listener can
     * call the setters below once this runs.
     */
    override fun a(context: Context): e_2 {
        viewFinder = ViewFinderView(context)
        listener.onViewFinderReady()
        return viewFinder!!
    }

    fun getViewFinderView(): ViewFinderView? {
        return viewFinder
    }

    /**
     * The setters dereference viewFinder with !!, so they throw if called before a() has created
     * it.
     */
    fun setBorderColor(color: Int) {
        viewFinder!!.setBorderColor(color)
    }

    fun setBorderLength(length: Int) {
        viewFinder!!.setBorderLineLength(length)
    }

    fun setLaserColor(color: Int) {
        viewFinder!!.setLaserColor(color)
    }

    fun setSquareViewFinder(isSquare: Boolean) {
        viewFinder!!.setSquareViewFinder(isSquare)
    }

    /**
     * An inner class, so each instance holds a reference to its QrScannerView.
     */
    inner class ViewFinderView(context: Context) : h(context) {
        // Overridden to draw nothing.
        override fun a(canvas: Canvas) {
        }
    }

    interface ScannerListener {
        fun onViewFinderReady()
    }
}
