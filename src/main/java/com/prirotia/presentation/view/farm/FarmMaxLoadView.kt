/*
 * Draws a ring whose arc length follows the ratio of available to total load, animating from the
 * sweep currently drawn to a new one. setMaxLoad turns the ratio into targetSweep and calls
 * animateSweep only when no animator is running. animateSweep builds a ValueAnimator and hands
 * this view to the update and end listener classes. onSizeChanged fits the shared oval inside the
 * view, and onDraw paints a full track oval and then an arc of animatedSweep degrees.
 */
package com.prirotia.presentation.view.farm

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.farm2.ArcAnimatorListener
import app.farm2.FarmArcHelper
import app.farm2.MaxLoadAnimationListener

/**
 * A ring whose arc shows the share of the farm's max load that is still available. A new share
 * is animated to; one set while an animation runs is reached when it ends.
 */
class FarmMaxLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds the paint, path, oval and stroke width that both onSizeChanged and onDraw use.
     */
    private val arcHelper = FarmArcHelper(context, RectF(), this)
    /**
     * Stays null until the first animation starts, and otherwise keeps the latest animator so
     * setMaxLoad can check whether it is still running.
     */
    private var animator: ValueAnimator? = null

    @JvmField
    var targetSweep = 0f

    var animatedSweep = 0f

    fun setMaxLoad(available: Double, total: Double) {
        // For example, available 30 of total 120 gives a ratio of 0.25 and a sweep of 90. The
        // clamp turns available above total into 360 and negative values into 0, and a total of
        // zero or less gives 0 without dividing.
        targetSweep = if (total > 0) (FULL_SWEEP * (available / total).coerceIn(0.0, 1.0)).toFloat() else 0f
        // `!= true` also starts an animation when no animator exists yet.
        if (animator?.isRunning != true) animateSweep(targetSweep)
    }

    fun animateSweep(sweep: Float) {
        // An unchanged sweep creates no animator, so the previous one stays in the field.
        if (sweep == animatedSweep) return
        animator = ValueAnimator.ofFloat(animatedSweep, sweep).apply {
            duration = ANIMATION_MILLIS
            addUpdateListener(MaxLoadAnimationListener(this, this@FarmMaxLoadView))
            addListener(ArcAnimatorListener(this@FarmMaxLoadView))
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view; a stroke of 8 on a 200 by 200 view gives an oval from 4 to 196.
        val inset = arcHelper.strokeWidth / 2
        arcHelper.arcOval.set(inset, inset, w - inset, h - inset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arcHelper.paint.style = Paint.Style.STROKE
        arcHelper.paint.strokeWidth = arcHelper.strokeWidth
        arcHelper.paint.color = TRACK_COLOR
        canvas.drawOval(arcHelper.arcOval, arcHelper.paint)
        arcHelper.paint.color = ARC_COLOR
        // Resetting first stops arcs from earlier frames from piling up in the reused path.
        arcHelper.path.reset()
        arcHelper.path.addArc(arcHelper.arcOval, START_ANGLE, animatedSweep)
        canvas.drawPath(arcHelper.path, arcHelper.paint)
    }

    companion object {
        private const val FULL_SWEEP = 360f
        private const val START_ANGLE = -90f
        private const val ANIMATION_MILLIS = 600L
        private val TRACK_COLOR = Color.parseColor("#33FFFFFF")
        private val ARC_COLOR = Color.parseColor("#F3E485")
    }
}
