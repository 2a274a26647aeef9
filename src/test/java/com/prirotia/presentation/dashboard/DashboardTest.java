/*
 * Runs the dashboard's farm status and transactions tabs against a farm set up through
 * DashboardSteps on the server AppTest provides. The tests cover the balance and the contracts
 * widget, a countdown replaced after a refresh, an account blocked between loading and refreshing,
 * and the store-update banner together with get profit on an unfunded farm. The update flag on
 * AppUpdateManagerFactory stays set across tests, so it is cleared after each one.
 */
package com.prirotia.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.auth.dialogs.AccountBlockedDialog;
import app.farm.FillUpFragment;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.R;
import com.prirotia.presentation.settings.SettingsActivity;
import org.junit.After;
import org.junit.Test;

public class DashboardTest extends AppTest {

    @After
    public void noUpdate() {
        AppUpdateManagerFactory.setUpdateAvailable(false);
    }

    @Test
    public void farmStatusShowsTheServersFarmAndTheSecondTabItsTransactions() {
        String farm = DashboardSteps.setUpFarm(server);
        // 250,000,000 raw units are shown as 2.5, so one coin is 100,000,000 units.
        server.fund(farm, 250_000_000L);

        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 0);
        AppRunner.await(() -> ((TextView) dashboard.findViewById(R.id.tv_available_balance_farm_status)).length() > 0);

        assertEquals("2.5", ((TextView) dashboard.findViewById(R.id.tv_available_balance_farm_status)).getText().toString());
        assertTrue(AppRunner.texts(dashboard.findViewById(R.id.widget_smart_contracts_farm_status)).contains("1000"));
        assertFalse(DashboardSteps.visible(dashboard, R.id.info_banner_farm_status));
        // A single funding gives exactly one row on the transactions tab.
        AppRunner.await(() -> DashboardSteps.list(dashboard).getAdapter().getItemCount() == 1);
        assertEquals(1, DashboardSteps.list(dashboard).getAdapter().getItemCount());

        dashboard.findViewById(R.id.iv_settings_dashboard).performClick();
        assertEquals(SettingsActivity.class, app.follow().getClass());
    }

    @Test
    public void refreshWithALaterUnlockKeepsOnlyTheNewCountdown() {
        DashboardSteps.setUpFarm(server);
        long unlock = System.currentTimeMillis() + 10_000; // minting unlocks at the purchase (the pack has no delay)
        server.account(DashboardSteps.EMAIL).purchasedAt = unlock;
        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 0);
        AppRunner.await(() -> DashboardSteps.visible(dashboard, R.id.timer_farm_status));

        // Moves the unlock 630,000 ms later. The refresh must replace the running countdown with
        // one that counts toward this new time.
        server.account(DashboardSteps.EMAIL).purchasedAt = unlock + 630_000;
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.srl_farm_status);
        DashboardSteps.pull(refresh);
        // Waits past the old unlock time plus two seconds, so a countdown kept from before the
        // refresh would have run out by then.
        AppRunner.await(() -> !refresh.isRefreshing() && System.currentTimeMillis() > unlock + 2_000);

        assertTrue(DashboardSteps.visible(dashboard, R.id.timer_farm_status));
        View timer = dashboard.findViewById(R.id.timer_farm_status);
        // About 630,000 − 2,000 ms remain, roughly 10 minutes 28 seconds, so the minutes field
        // reads 10.
        assertEquals("10", ((TextView) timer.findViewById(R.id.tv_minutes_countdown_timer)).getText().toString());
    }

    @Test
    public void blockedAccountGetsItsDialogOnRefresh() {
        DashboardSteps.setUpFarm(server);
        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 0);
        // The account is blocked only after the dashboard has loaded, so the dialog can come only
        // from the refresh.
        server.setBlocked(DashboardSteps.EMAIL, true);

        DashboardSteps.pull(dashboard.findViewById(R.id.srl_farm_status));

        AppRunner.fragment(dashboard, AccountBlockedDialog.class);
    }

    @Test
    public void bannerShowsAStoreUpdateAndGetProfitOnAnEmptyFarmAsksToFillItUp() {
        AppUpdateManagerFactory.setUpdateAvailable(true);
        DashboardSteps.setUpFarm(server);

        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 0);
        AppRunner.await(() -> DashboardSteps.visible(dashboard, R.id.info_banner_farm_status));
        assertTrue(AppRunner.texts(dashboard.findViewById(R.id.info_banner_farm_status))
                .contains(dashboard.getString(R.string.msg_update_available)));

        // Nothing was funded in this test, so the farm balance is zero and get profit adds the
        // fill-up fragment.
        dashboard.findViewById(R.id.btn_get_profit).performClick();
        AppRunner.idle();
        assertTrue(dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FillUpFragment));
    }
}
