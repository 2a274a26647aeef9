package com.prirotia.presentation.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import api.client.WalletApi;
import app.contract.farm.FarmRepository;
import app.secure.SecurePrefs;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.network.models.v3.request.RegisterWalletRequestParams;
import org.robolectric.RuntimeEnvironment;
import stubs.StandInServer;

/** A user signed in on the stand-in server, the screens of the farm setup and their results. */
final class WalletSteps {
    static final String EMAIL = "user@farm.test";
    static final String PIN = "1234";

    final StandInServer server = new StandInServer();
    final AppRunner runner = new AppRunner();
    final Context app = RuntimeEnvironment.getApplication();
    final WalletApi api;
    final String token;

    WalletSteps() throws Exception {
        // Points the app at this server before the API is built and the user signs in. Farm state
        // and wallet left over from earlier tests are cleared.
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
        // The main wallet gets a fresh address, unrelated to any farm wallet.
        server.registerMainWallet(EMAIL, StandInServer.newAddress());
    }

    /** A farm wallet made and registered on this device; returns its address. */
    String farmWallet() {
        WalletStorage.currentWallet = new Wallet();
        String address = WalletManager.getWalletAddress(app);
        // The address is stored before registering. The request itself is built with no fields
        // set.
        SecurePrefs.putString(app, "farm_public_key", address);
        api.registerWallet("Bearer " + token, new RegisterWalletRequestParams()).blockingSubscribe();
        return address;
    }

    /** This user's session on a device with no farm wallet. */
    void newDevice() {
        // Clears the wallet and every secure preference, then puts back only the token, so the
        // user stays signed in without a farm wallet.
        WalletManager.clearWallet(app);
        SecurePrefs.getPrefs(app).edit().clear().commit();
        SecurePrefs.putString(app, "token", token);
        FarmRepository.instance.resetFarmState();
    }

    <T extends Activity> T open(Class<T> type) {
        return type.cast(runner.open(new Intent(app, type)));
    }

    /** The screen of the type once the app shows it (waits up to 20 s: the key derivations take a while). */
    <T extends Activity> T started(Class<T> type) {
        // follow() is polled until the app's current screen is of the type.
        AppRunner.await(() -> type.isInstance(runner.follow()));
        return type.cast(runner.current());
    }

    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // Focuses first, then idles after typing so the work queued by the change runs before the
        // caller goes on.
        field.requestFocus();
        field.setText(text);
        AppRunner.idle();
    }
}
