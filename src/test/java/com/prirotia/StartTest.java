/*
 * Starts the app through its launcher with AppRunner and checks that the first activity shown,
 * under Robolectric, is the splash screen.
 */
package com.prirotia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.prirotia.presentation.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpens() {
        Activity screen = new AppRunner().start();
        assertEquals(SplashActivity.class, screen.getClass());
    }
}
