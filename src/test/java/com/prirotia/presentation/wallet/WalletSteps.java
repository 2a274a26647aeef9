package com.prirotia.presentation.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import api.client.WalletApi;
import app.contract.farm.FarmRepository;
import app.contract.setup.SetupStatus;
import app.secure.SecurePrefs;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.network.models.v3.request.RegisterWalletRequestParams;
import com.prirotia.presentation.base.BaseActivity;
import com.prirotia.presentation.license.LicenseCheckActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.StandInServer;

/** A user signed in on the stand-in server, the screens of the farm setup and their results. */
final class WalletSteps {
    static final String EMAIL = "user@farm.test";
    static final String PIN = "1234";

    final StandInServer server = new StandInServer();
    final Context app = RuntimeEnvironment.getApplication();
    final WalletApi api;
    final String token;

    WalletSteps() throws Exception {
        AppTest.prepare();
        AppTest.serve(server);
        FarmRepository.instance.resetFarmState();
        WalletStorage.currentWallet = null;
        api = AppTest.api();
        token = AppTest.signIn(api, EMAIL);
    }

    /** The test's own purchase of a pack, and a main wallet as the other wallet app registers it. */
    void buyPack() {
        server.recordPurchase(EMAIL);
        server.registerMainWallet(EMAIL, StandInServer.newAddress());
    }

    /** A farm wallet made and registered on this device; returns its address. */
    String farmWallet() {
        WalletStorage.currentWallet = new Wallet();
        String address = WalletManager.getWalletAddress(app);
        SecurePrefs.putString(app, "farm_public_key", address);
        api.registerWallet("Bearer " + token, new RegisterWalletRequestParams()).blockingSubscribe();
        return address;
    }

    /** This user's session on a device with no farm wallet. */
    void newDevice() {
        WalletManager.clearWallet(app);
        SecurePrefs.getPrefs(app).edit().clear().commit();
        SecurePrefs.putString(app, "token", token);
        FarmRepository.instance.resetFarmState();
    }

    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        BaseActivity.Companion.setAppLocked(false);
        return screen;
    }

    /** The next start of an activity of the type (waits up to 20 s: the key derivations take a while). */
    Intent started(Class<?> type) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; AppRunner.sleep()) {
            AppRunner.idle();
            for (Intent next; (next = shadowOf((Application) app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** Runs the licence check the host started for its result and hands the result to the host. */
    SetupStatus checkLicence(Activity host) {
        Intent request = started(LicenseCheckActivity.class);
        Activity check = open(LicenseCheckActivity.class, request);
        AppRunner.await(check::isFinishing);
        ShadowActivity result = shadowOf(check);
        shadowOf(host).receiveResult(request, result.getResultCode(), result.getResultIntent());
        AppRunner.idle();
        return result.getResultIntent() == null ? null
                : (SetupStatus) result.getResultIntent().getSerializableExtra("license_check_result");
    }

    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
        AppRunner.idle();
    }
}
