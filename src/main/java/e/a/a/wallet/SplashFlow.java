package e.a.a.wallet;

import com.prirotia.presentation.splash.SplashActivity;

/**
 * The splash screen whose start steps the callbacks of this package report to.
 */
public final class SplashFlow {

    public final SplashActivity activity;
    public SplashFlow(SplashActivity splashActivity) {
        // Fixed here, so every callback reports to the same splash.
        this.activity = splashActivity;
    }
}
