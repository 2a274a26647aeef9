package com.prirotia;

import android.content.Context;
import app.contract.farm.FarmRepository;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import org.robolectric.RuntimeEnvironment;
import stubs.StandInServer;

/**
 * A signed-in user on the stand-in server whose farm wallet (made here) is registered, with a main
 * wallet and a bought pack: where the farm tests start.
 */
public final class FarmSteps {
    /**
     * The same account PushTest and ShellTest use.
     */
    public static final String EMAIL = "user@farm.test";
    /**
     * Base units per coin: 10 * COIN = 1_000_000_000, which the screens show as "10.00".
     */
    public static final long COIN = 100_000_000L;

    /**
     * Field initializers run before the constructor body, so server and runner exist before
     * prepare() and serve(), the reverse of AppTest's order.
     */
    public final StandInServer server = new StandInServer();
    public final AppRunner runner = new AppRunner();
    public final String mainAddress = StandInServer.newAddress();
    public final String farmAddress;

    public FarmSteps() throws Exception {
        AppTest.prepare();
        AppTest.serve(server);
        Context app = RuntimeEnvironment.getApplication();
        AppTest.signIn(AppTest.api(), EMAIL);
        // A new Wallet per test, so the farm address read next is new each time.
        WalletStorage.currentWallet = new Wallet();
        farmAddress = WalletManager.getWalletAddress(app);
        StandInServer.Account account = server.account(EMAIL);
        account.farmAddress = farmAddress;
        // SignSmartContractTest swaps this key for another wallet's to make the server refuse the
        // signature.
        account.farmPubKey = WalletManager.getPublicHexKey();
        server.registerMainWallet(EMAIL, mainAddress);
        server.recordPurchase(EMAIL);
        // INSTANCE keeps its state from test to test; reset once the account is set up.
        FarmRepository.INSTANCE.resetFarmState();
    }

    public void stop() {
        server.stop();
    }
}
