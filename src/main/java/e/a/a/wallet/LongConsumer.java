/*
 * Consumer of Long ticks that starts authentication on the splash activity each time one arrives,
 * ignoring the tick value.
 */
package e.a.a.wallet;

import com.prirotia.presentation.splash.SplashActivity;

import io.reactivex.functions.Consumer;

public final class LongConsumer<T> implements Consumer<Long> {

    public final SplashActivity activity;
    public LongConsumer(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void accept(Long tick) {
       SplashActivity.runAuthentication(activity);
    }
}
