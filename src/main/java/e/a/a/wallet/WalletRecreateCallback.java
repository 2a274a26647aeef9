/*
 * Callback for recreating the wallet during splash. onMessage moves on to the PIN screen.
 * onComplete handles a failed run: it hides the progress bar and shows a long snackbar with an
 * error text inside the activity's constraint layout.
 */
package e.a.a.wallet;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.prirotia.presentation.splash.SplashActivity;

import app.ResourceIds;

import e.a.q.listeners.ExtendedCallback;

import kotlin.jvm.internal.Intrinsics;

public final class WalletRecreateCallback implements ExtendedCallback {

    public final SplashFlow owner;
    public WalletRecreateCallback(SplashFlow splashFlow) {
        this.owner = splashFlow;
    }

    @Override
    public void onComplete() {
        ProgressBar progressBar = (ProgressBar) owner.activity.findCachedViewById(ResourceIds.auth_progress);
        // The progress bar can be absent from the activity's views; the snackbar is still shown.
        if (progressBar != null) {
            Intrinsics.checkParameterIsNotNull(progressBar, "$this$gone");
            progressBar.setVisibility(View.GONE);
        }
        // The cast fails if the view is not a ConstraintLayout.
        Snackbar snackbar = Snackbar.make((ConstraintLayout) owner.activity.findCachedViewById(ResourceIds.activityWalletConstraints), "Error from recreating wallet", Snackbar.LENGTH_LONG);
        snackbar.setAction("action", null);
        snackbar.show();
    }
    @Override
    public void onMessage(String encrypt) {
        Intrinsics.checkParameterIsNotNull(encrypt, "encrypt");
        // The encrypt value is only null-checked and is not passed on.
        SplashActivity.runPinScreen(owner.activity);
    }

}
