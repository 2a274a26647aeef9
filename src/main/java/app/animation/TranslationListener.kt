/*
 * Sets the view's horizontal offset to each Int animator value, in pixels, after pinning its pivot
 * to the bottom centre.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

class TranslationListener(private val target: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.pivotX = (target.width / 2).toFloat()
        target.pivotY = target.height.toFloat()
        target.translationX = (animation.animatedValue as Int).toFloat()
    }
}
