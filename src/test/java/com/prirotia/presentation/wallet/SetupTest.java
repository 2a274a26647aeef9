package com.prirotia.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import app.auth.dialogs.AccountBlockedDialog;
import app.secure.SecurePrefs;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import com.prirotia.AppRunner;
import com.prirotia.R;
import com.prirotia.presentation.dashboard.DashboardActivity;
import com.prirotia.presentation.license.LicenseCheckActivity;
import com.prirotia.presentation.packs.PacksActivity;
import com.prirotia.presentation.settings.ContactUsActivity;
import com.prirotia.presentation.splash.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The licence and farm setup check, and the screens it leads to before a farm wallet exists. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    /**
     * Set anew for every test, so server state and stored prefs never carry over between tests.
     */
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
    }

    @After
    public void tearDown() {
        // Stops the server this test started, so that the next test's WalletSteps can start its
        // own.
        steps.server.stop();
    }

    @Test
    public void withoutPackTheCheckOpensPacksUntilOneIsBought() {
        // No purchase is recorded yet, so the check routes to the pack screen.
        checkLicence(PacksActivity.class);

        steps.buyPack();
        steps.farmWallet();
        // Leaving and coming back makes the app check again, and with a pack and a farm wallet it
        // now goes to the dashboard.
        steps.runner.leaveAndReturn();
        steps.started(DashboardActivity.class);
    }

    @Test
    public void withPackTheCheckAsksForTheMainWalletThenTheFarmWallet() {
        // A purchase with no main wallet registered yet.
        steps.server.recordPurchase(WalletSteps.EMAIL);
        checkLicence(SetMainWalletActivity.class);

        // buyPack records the purchase again and adds a main wallet, so the next check moves on to
        // wallet creation.
        steps.buyPack();
        checkLicence(WalletCreateActivity.class);

        // A local wallet whose address is stored as the farm key but never sent to the server,
        // which routes to the created-wallet screen.
        WalletStorage.currentWallet = new Wallet(); // made on this device, not registered
        SecurePrefs.putString(steps.app, "farm_public_key", WalletManager.getWalletAddress(steps.app));
        checkLicence(WalletCreatedActivity.class);

        steps.farmWallet();
        // With the wallet registered but the local farm key empty, the check asks for an import.
        SecurePrefs.putString(steps.app, "farm_public_key", "");
        checkLicence(WalletImportActivity.class);
    }

    /** Runs the licence check from the import screen, as after an import, until its result opens the next screen. */
    private void checkLicence(Class<? extends Activity> next) {
        WalletImportActivity host = steps.open(WalletImportActivity.class);
        // Started for a result, so that the check returns to the import screen as it does after a
        // real import.
        host.startActivityForResult(new Intent(host, LicenseCheckActivity.class), 179);
        // Both conditions are needed: the followed screen must be of the expected type and must
        // not be the host, since the host is itself a WalletImportActivity in the last case.
        AppRunner.await(() -> next.isInstance(steps.runner.follow()) && steps.runner.current() != host);
    }

    @Test
    public void blockedUserGetsTheDialog() {
        steps.server.setBlocked(WalletSteps.EMAIL, true);
        LicenseCheckActivity check = steps.open(LicenseCheckActivity.class);
        AppRunner.fragment(check, AccountBlockedDialog.class);
    }

    @Test
    public void unreachableServerShowsTheLoadError() {
        // Stopped before the check opens, so its request cannot reach the server.
        steps.server.stop();
        LicenseCheckActivity check = steps.open(LicenseCheckActivity.class);
        // The check closes itself on a failed load and shows the connection toast.
        AppRunner.await(check::isFinishing);
        assertEquals(check.getString(R.string.connection_issues), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packsLogoutEndsTheSession() {
        PacksActivity packs = steps.open(PacksActivity.class);
        packs.findViewById(R.id.btn_logout_packs).performClick();
        steps.started(SplashActivity.class);
        // Logout clears the stored token and returns to the splash screen.
        assertEquals("", SecurePrefs.getToken());
    }

    @Test
    public void setMainWalletOpensTheWalletAppOrItsStore() {
        SetMainWalletActivity screen = steps.open(SetMainWalletActivity.class);
        screen.findViewById(R.id.setMainWalletButton).performClick();
        // With no wallet app installed, the button opens the store page of that app.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
        assertEquals("DEFAULT", store.getStringExtra("wallet_launch_type"));

        // The wallet app's package is the id query parameter of the store link; the test uses it
        // to install a fake launcher activity for that package.
        String walletApp = store.getData().getQueryParameter("id");
        ComponentName launcher = new ComponentName(walletApp, walletApp + ".Main");
        shadowOf(steps.app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter makes the package manager resolve a launch intent for the
        // package, as if the app were installed.
        shadowOf(steps.app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Opened again so that the new screen checks the package manager after the fake app is
        // installed.
        screen = steps.open(SetMainWalletActivity.class);
        screen.findViewById(R.id.setMainWalletButton).performClick();
        Intent wallet = shadowOf(screen).getNextStartedActivity();
        assertEquals(launcher, wallet.getComponent());
        assertEquals("DEFAULT", wallet.getStringExtra("wallet_launch_type"));

        steps.open(SetMainWalletActivity.class).findViewById(R.id.btn_logout_set_main_wallet).performClick();
        steps.started(SplashActivity.class);
        assertEquals("", SecurePrefs.getToken());
    }

    @Test
    public void accountBlockedScreenLeadsToContactUs() {
        AccountBlockedActivity screen = steps.open(AccountBlockedActivity.class);
        screen.findViewById(R.id.accountBlockedButton).performClick();
        steps.started(ContactUsActivity.class);
    }
}
