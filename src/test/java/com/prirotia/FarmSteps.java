package com.prirotia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import api.client.RetrofitProvider;
import api.client.WalletApi;
import app.auth2.ApiRepository;
import app.contract.farm.FarmRepository;
import app.secure.SecurePrefs;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import com.prirotia.network.models.v3.request.oauth.PasswordLoginRequestParams;
import org.robolectric.RuntimeEnvironment;
import stubs.FakeAndroidKeyStore;
import stubs.StandInServer;

/**
 * A signed-in user on the stand-in server whose farm wallet (made here) is registered, with a main
 * wallet and a bought pack; and the waits the farm tests share.
 */
public final class FarmSteps {
    public static final String EMAIL = "user@farm.test";
    public static final long COIN = 100_000_000L;

    public final StandInServer server = new StandInServer();
    public final AppRunner runner = new AppRunner();
    public final String mainAddress = StandInServer.newAddress();
    public final String farmAddress;

    public FarmSteps() throws Exception {
        FakeAndroidKeyStore.install();
        SecurePrefs.cachedPrefs = null;
        SecurePrefs.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "is_start_tutorial_shown", true);
        System.setProperty("api.base.url", server.start());
        Context app = RuntimeEnvironment.getApplication();
        WalletApi api = RetrofitProvider.INSTANCE.getRetrofit().create(WalletApi.class);
        String token = new ApiRepository(api).login(new PasswordLoginRequestParams(EMAIL, "secret123"))
                .blockingGet().getAccessToken();
        SecurePrefs.putString(app, "token", token);
        WalletStorage.currentWallet = new Wallet();
        farmAddress = WalletManager.getWalletAddress(app);
        StandInServer.Account account = server.account(EMAIL);
        account.farmAddress = farmAddress;
        account.farmPubKey = WalletManager.getPublicHexKey();
        server.registerMainWallet(EMAIL, mainAddress);
        server.recordPurchase(EMAIL);
        FarmRepository.INSTANCE.resetFarmState();
    }

    public void stop() {
        server.stop();
    }

    /** Follows the app until it shows a screen of the type (or 10 s pass). */
    public <T extends Activity> T await(Class<T> type) {
        Activity screen = runner.follow();
        for (long end = System.currentTimeMillis() + 10_000; !type.isInstance(screen) && System.currentTimeMillis() < end; ) {
            sleep();
            screen = runner.follow();
        }
        assertTrue("expected " + type.getSimpleName() + " but is " + screen.getClass().getSimpleName(), type.isInstance(screen));
        return type.cast(screen);
    }

    /** The fragment (or dialog) of the type the screen shows (waits up to 10 s). */
    public static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; sleep()) {
            AppRunner.idle();
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits until the view (a window's decor view, say) shows the text (up to 10 s). */
    public static void awaitText(View root, String text) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; sleep()) {
            AppRunner.idle();
            if (AppRunner.texts(root).contains(text)) return;
        }
        throw new AssertionError("no \"" + text + "\" in " + AppRunner.texts(root));
    }

    public static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
