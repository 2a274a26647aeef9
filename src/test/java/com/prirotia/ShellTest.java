package com.prirotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.EditText;
import android.widget.TextView;
import api.client.NetworkMonitor;
import api.client.RetrofitProvider;
import api.client.WalletApi;
import api.mapping.ApiMapping;
import app.navigation.Screen;
import app.secure.SecurePrefs;
import app.wallet.WalletManager;
import e.a.q.listeners.ExtendedCallback;
import com.prirotia.network.models.v3.NetworkException;
import com.prirotia.presentation.pin.InitialPinActivity;
import com.prirotia.presentation.settings.ContactUsActivity;
import com.prirotia.presentation.splash.SplashActivity;
import com.prirotia.presentation.stub.InternalServerErrorStubActivity;
import com.prirotia.presentation.stub.NoNetworkConnectionStubActivity;
import com.prirotia.presentation.stub.OAuthTermsNotAcceptedStubActivity;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

/** The app shell: application start, network notice, stub screens, the network client. */
public class ShellTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsThroughItsApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PFApplication);
        assertEquals(context, PFApplication.appContext);
    }

    @Test
    public void screensKeepTheDisplayDensity() {
        Display display = ShadowDisplay.getDefaultDisplay();
        // Only the display's xdpi changes; the started screen must still report the display's own
        // densityDpi.
        shadowOf(display).setXdpi(300f);
        Activity screen = app.start();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        assertEquals(metrics.densityDpi, screen.getResources().getConfiguration().densityDpi);
    }

    @Test
    public void lostConnectionShowsNotice() {
        // A screen is open when the loss is reported.
        app.open(new Intent(context, NoNetworkConnectionStubActivity.class));
        // The monitor is told of the loss directly, with a shadow network, instead of through the
        // platform's connectivity callbacks.
        NetworkMonitor.Companion.getInstance().onLost(ShadowNetwork.newInstance(1));
        assertEquals(context.getString(R.string.connection_issues), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorHandlersOpenStubScreens() {
        SecurePrefs.putString(context, "email", "user@farm.test");
        // Hosts under the reserved .invalid domain never resolve, so the request cannot reach any
        // server and the network stub must appear.
        System.setProperty("helpdesk.base.url", "http://unknown-host.invalid/");
        Activity stub = sendSupportRequest();
        assertEquals(NoNetworkConnectionStubActivity.class, stub.getClass());
        assertEquals(context.getString(R.string.msg_check_your_network_connection_and_try_again),
                ((TextView) stub.findViewById(R.id.tv_msg_stub)).getText().toString());

        server.stop();
        System.setProperty("helpdesk.base.url", server.baseUrl());
        stub = sendSupportRequest();
        assertEquals(InternalServerErrorStubActivity.class, stub.getClass());
        assertEquals(context.getString(R.string.msg_internal_server_err),
                ((TextView) stub.findViewById(R.id.tv_msg_stub)).getText().toString());

        stub.findViewById(R.id.btn_action_stub).performClick();
        // The action button's start is read from the stub's own started intents rather than
        // followed.
        assertEquals(InitialPinActivity.class.getName(), shadowOf(stub).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity sendSupportRequest() {
        // Opens the support form, types a message and sends it; follow then returns whatever
        // screen the error handling opened.
        Activity screen = app.open(new Intent(context, ContactUsActivity.class));
        ((EditText) screen.findViewById(R.id.contactUsUserMessage)).setText("Help");
        screen.findViewById(R.id.sendMessage).performClick();
        return app.follow();
    }

    @Test
    public void termsStubLogsOut() {
        // A token is stored so that logging out has something to clear.
        SecurePrefs.putString(context, "token", "abc");
        Activity stub = app.open(new Intent(context, OAuthTermsNotAcceptedStubActivity.class));
        assertEquals(context.getString(R.string.msg_accept_oauth_terms), ((TextView) stub.findViewById(R.id.tv_msg_stub)).getText().toString());
        stub.findViewById(R.id.btn_logout_action_stub).performClick();
        assertEquals("", SecurePrefs.getToken());
        // The splash screen is started through the application, and the stub itself must finish.
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stub.isFinishing());
    }

    @Test
    public void serverErrorsBecomeNetworkExceptions() {
        WalletApi api = RetrofitProvider.INSTANCE.getRetrofit().create(WalletApi.class);
        Throwable error = ApiMapping.map(api.getWalletInfo("not-an-address")).test()
                .awaitDone(10, TimeUnit.SECONDS).errors().get(0);
        assertEquals(NetworkException.InvalidWalletAddress.class, error.getClass());
        // An unknown bearer token must map to the token exception instead.
        error = ApiMapping.map(api.getRegisteredWallets("Bearer unknown")).test()
                .awaitDone(10, TimeUnit.SECONDS).errors().get(0);
        assertEquals(NetworkException.InvalidTokenException.class, error.getClass());
    }

    @Test
    public void screensNothingStartsOpen() {
        assertEquals(MainActivity.class, app.open(new Intent(context, Screen.MAIN.getScreenClass())).getClass());
        CountDownLatch loaded = new CountDownLatch(1);
        // Either callback counts down, so the loop below stops on success or on a message alike.
        WalletManager.loadOrCreateWalletAsync(context, new ExtendedCallback() {
            @Override public void onComplete() {
                loaded.countDown();
            }

            @Override public void onMessage(String message) {
                loaded.countDown();
            }
        });
        // Each idle runs about 20 rounds of 10 ms sleeps, so 50 passes bound the wait at roughly
        // 10 seconds.
        for (int i = 0; i < 50 && loaded.getCount() > 0; i++) {
            AppRunner.idle(); // the callback comes on the main looper
        }
        assertEquals(0, loaded.getCount());
        Activity wallet = app.open(new Intent(context, Screen.WALLET_SCREEN.getScreenClass()));
        // The wallet screen must show the address of the wallet just loaded or created.
        assertEquals(WalletManager.getWalletAddress(context), ((TextView) wallet.findViewById(R.id.walletAddress)).getText().toString());
    }
}
