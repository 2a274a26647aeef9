/*
 * On every frame, copies the stored animator's Float value into the farm view's animatedSweep and
 * requests a redraw with postInvalidate, which can be called from any thread.
 */
package app.farm2

import android.animation.ValueAnimator

import com.prirotia.presentation.view.farm.FarmMaxLoadView

class MaxLoadAnimationListener(
    private val animator: ValueAnimator,
    private val farmView: FarmMaxLoadView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val degree = animator.animatedValue as Float
        farmView.animatedSweep = degree
        farmView.postInvalidate()
    }
}
