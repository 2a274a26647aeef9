/*
 * Animator listener that, when an arc animation ends, starts the next sweep of the farm load view;
 * start, repeat and cancel events only check their argument.
 */
package app.farm2;

import android.animation.Animator;

import com.prirotia.presentation.view.farm.FarmMaxLoadView;

import kotlin.jvm.internal.Intrinsics;

public final class ArcAnimatorListener implements Animator.AnimatorListener {

    public final FarmMaxLoadView view;
    public ArcAnimatorListener(FarmMaxLoadView farmMaxLoadView) {
        this.view = farmMaxLoadView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // The target sweep is read when the animation ends, so a target changed while it ran is
        // used here.
        view.animateSweep(view.targetSweep);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
