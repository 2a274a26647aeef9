package com.prirotia;

import api.client.RetrofitProvider;
import api.client.WalletApi;
import app.auth2.ApiRepository;
import androidx.core.content.FileProvider;
import app.secure.SecurePrefs;
import com.prirotia.network.models.v3.request.oauth.PasswordLoginRequestParams;
import com.prirotia.presentation.base.BaseActivity;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.FakeAndroidKeyStore;
import stubs.StandInServer;

/** Base of the app's tests: the stand-in server and key store, and the app's settings pointing at them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected AppRunner app;

    @Before
    public void startStandIns() throws Exception {
        // Settings are reset and the server's URLs set before the app runner is made.
        prepare();
        server = new StandInServer();
        serve(server);
        app = new AppRunner();
    }

    /** The fake key store, fresh settings (tutorial seen) and an unlocked app: what every test starts from. */
    public static void prepare() {
        FakeAndroidKeyStore.install();
        SecurePrefs.cachedPrefs = null; // the prefs of an earlier test's application
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear(); // and its file paths
        BaseActivity.Companion.setAppLocked(false); // and its app lock
        SecurePrefs.putBoolean(RuntimeEnvironment.getApplication(), "is_start_tutorial_shown", true);
    }

    /** Starts the stand-in server and points the app's settings at it. */
    public static void serve(StandInServer server) throws Exception {
        String url = server.start();
        // Both URLs go to the same server; ShellTest later points the helpdesk URL elsewhere
        // within a test.
        System.setProperty("api.base.url", url);
        System.setProperty("helpdesk.base.url", url);
    }

    /** Signs the user in on the stand-in server and keeps the token as the app does; returns it. */
    public static String signIn(WalletApi api, String email) {
        // blockingGet waits for the login reply on this thread, and a failed login is thrown here
        // and fails the caller.
        String token = new ApiRepository(api).login(new PasswordLoginRequestParams(email, "secret123"))
                .blockingGet().getAccessToken();
        // Stored under "token", the key ShellTest's logout stub expects to find emptied.
        SecurePrefs.putString(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    /**
     * A new WalletApi from the app's shared Retrofit instance on each call.
     */
    public static WalletApi api() {
        return RetrofitProvider.INSTANCE.getRetrofit().create(WalletApi.class);
    }

    @After
    public void stopStandIns() {
        // ShellTest also stops the server mid-test, so stop must tolerate a second call.
        server.stop();
    }
}
