package com.prirotia;

import app.secure.SecurePrefs;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.FakeAndroidKeyStore;
import stubs.StandInServer;

/** Base of the app's tests: the stand-in server and key store, and the app's settings pointing at them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected AppRunner app;

    @Before
    public void startStandIns() throws Exception {
        FakeAndroidKeyStore.install();
        SecurePrefs.cachedPrefs = null;
        SecurePrefs.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "is_start_tutorial_shown", true);
        server = new StandInServer();
        String url = server.start();
        System.setProperty("api.base.url", url);
        System.setProperty("helpdesk.base.url", url);
        app = new AppRunner();
    }

    @After
    public void stopStandIns() {
        server.stop();
    }
}
