package com.prirotia.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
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
        server.fund(farm, 250_000_000L);

        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 0);
        AppRunner.await(() -> ((TextView) dashboard.findViewById(R.id.tv_available_balance_farm_status)).length() > 0);

        assertEquals("2.5", ((TextView) dashboard.findViewById(R.id.tv_available_balance_farm_status)).getText().toString());
        assertTrue(AppRunner.texts(dashboard.findViewById(R.id.widget_smart_contracts_farm_status)).contains("1000"));
        assertFalse(DashboardSteps.visible(dashboard, R.id.info_banner_farm_status));
        AppRunner.await(() -> DashboardSteps.list(dashboard).getAdapter().getItemCount() == 1);
        assertEquals(1, DashboardSteps.list(dashboard).getAdapter().getItemCount());

        dashboard.findViewById(R.id.iv_settings_dashboard).performClick();
        assertEquals(SettingsActivity.class, app.follow().getClass());
    }

    @Test
    public void bannerShowsAStoreUpdateAndGetProfitOnAnEmptyFarmAsksToFillItUp() {
        AppUpdateManagerFactory.setUpdateAvailable(true);
        DashboardSteps.setUpFarm(server);

        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 0);
        AppRunner.await(() -> DashboardSteps.visible(dashboard, R.id.info_banner_farm_status));
        assertTrue(AppRunner.texts(dashboard.findViewById(R.id.info_banner_farm_status))
                .contains(dashboard.getString(R.string.msg_update_available)));

        dashboard.findViewById(R.id.btn_get_profit).performClick();
        AppRunner.idle();
        assertTrue(dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FillUpFragment));
    }
}
