/*
 * Tests the dashboard's transactions tab: paging through a long history, expanding rows and
 * copying an address, filtering by type and period, the empty hint with a failed refresh, and the
 * explorer page for a transaction. Each test sets up its farm through DashboardSteps and creates
 * transactions on the server by funding or transferring. Filter changes go through the filter
 * screen and back, and each one is awaited by item count before it is asserted.
 */
package com.prirotia.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import java.util.Calendar;
import com.prirotia.R;
import com.prirotia.presentation.explorer.ExplorerActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TransactionsTest extends AppTest {

    @Test
    public void listPagesThroughAllTransactionsAndCopiesAnAddress() {
        String farm = DashboardSteps.setUpFarm(server);
        // Funds 1 through 25 coins in turn, so the newest row is +25.00 and the oldest is +1.00.
        for (int i = 1; i <= 25; i++) server.fund(farm, i * 100_000_000L);

        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 1);
        RecyclerView list = DashboardSteps.list(dashboard);
        // Waits until all 25 fundings are listed, across however many pages the app loads.
        AppRunner.await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(25, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Newest first: the top row is the last funding, 25 coins.
        assertEquals("+25.00", ((TextView) first.itemView.findViewById(R.id.transactionAmmount)).getText().toString());

        first.itemView.findViewById(R.id.transactionExpand).performClick();
        AppRunner.await(() -> list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.transactionExpandedAddress).getVisibility() == View.VISIBLE);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.transactionExpandedAddress).performClick();
        ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the farm address the fundings went to, and a toast confirms the copy.
        assertEquals(farm, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Address copied", ShadowToast.getTextOfLatestToast());

        // at the end of the list a refresh reloads the last page, then the first one above it;
        // a row tapped then expands itself
        list.scrollToPosition(24);
        AppRunner.idle();
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.rl_transactions);
        DashboardSteps.pull(refresh);
        // After the refresh the count must settle back at 25, with no rows lost or repeated.
        AppRunner.await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 25);
        // Position 24 may not be bound until the list lays out again, so it is awaited before the
        // tap.
        AppRunner.await(() -> list.findViewHolderForAdapterPosition(24) != null);
        list.findViewHolderForAdapterPosition(24).itemView.findViewById(R.id.transactionExpand).performClick();
        AppRunner.idle();
        View last = list.findViewHolderForAdapterPosition(24).itemView;
        // The bottom row is the first funding, 1 coin, and it is expanded after the refresh.
        assertEquals("+1.00", ((TextView) last.findViewById(R.id.transactionAmmount)).getText().toString());
        assertEquals(View.VISIBLE, last.findViewById(R.id.transactionExpandedAddress).getVisibility());
    }

    @Test
    public void filterByTypeAndPeriodReadsTheLocalStore() {
        String farm = DashboardSteps.setUpFarm(server);
        server.fund(farm, 100_000_000L);
        // A 1-coin funding listed as minting and a 2-coin transfer listed as received give two
        // rows to filter.
        server.transfer(farm, 200_000_000L);
        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 1);
        RecyclerView list = DashboardSteps.list(dashboard);
        AppRunner.await(() -> list.getAdapter().getItemCount() == 2);

        // Turning minting off leaves only the 2-coin transfer.
        DashboardSteps.filter(app, dashboard, filter -> ((CheckBox) filter.findViewById(R.id.checkboxMinting)).setChecked(false));
        AppRunner.await(() -> list.getAdapter().getItemCount() == 1);
        View received = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(dashboard.getString(R.string.transaction_history_received),
                ((TextView) received.findViewById(R.id.transactionAction)).getText().toString());
        assertEquals("+2.00", ((TextView) received.findViewById(R.id.transactionAmmount)).getText().toString());
        // The fee is shown with eight decimals.
        assertEquals("0.00100000", ((TextView) received.findViewById(R.id.transactionExpandedFee)).getText().toString());

        DashboardSteps.filter(app, dashboard, filter -> ((CheckBox) filter.findViewById(R.id.checkboxReceived)).setChecked(false));
        // With both types turned off nothing matches, and the no-result view is shown.
        AppRunner.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DashboardSteps.visible(dashboard, R.id.tv_no_result_filter_transactions));

        DashboardSteps.filter(app, dashboard, filter -> {
            ((CheckBox) filter.findViewById(R.id.checkboxMinting)).setChecked(true);
            ((CheckBox) filter.findViewById(R.id.checkboxReceived)).setChecked(true);
            // Both types on and the period set to today keep both rows, since they were made
            // during this test.
            filter.findViewById(R.id.filterToday).performClick();
        });
        AppRunner.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(DashboardSteps.visible(dashboard, R.id.rv_transactions));

        DashboardSteps.filter(app, dashboard, filter -> {
            filter.findViewById(R.id.filterCustom).performClick();
            // A custom range in last year excludes both rows, which were made today.
            DashboardSteps.pickYear(filter, Calendar.getInstance().get(Calendar.YEAR) - 1);
        });
        AppRunner.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());

        // Reset removes the date range and brings back both rows.
        DashboardSteps.filter(app, dashboard, filter -> filter.findViewById(R.id.filterReset).performClick());
        AppRunner.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyHistoryShowsTheHintAndAFailedRefreshStopsTheSpinner() {
        String farm = DashboardSteps.setUpFarm(server);
        DashboardActivity dashboard = DashboardSteps.openDashboard(app, 1);
        AppRunner.await(() -> DashboardSteps.visible(dashboard, R.id.tv_msg_no_transactions));
        assertTrue(DashboardSteps.visible(dashboard, R.id.tv_msg_no_transactions));

        server.fund(farm, 100_000_000L);
        // Points the API base URL at local port 1, so the refresh cannot reach the server that now
        // holds a new funding.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.rl_transactions);
        DashboardSteps.pull(refresh);
        // The spinner must stop even though the request failed.
        AppRunner.await(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        // The funding made before the failed refresh stays unlisted, and the empty hint stays
        // visible.
        assertEquals(0, DashboardSteps.list(dashboard).getAdapter().getItemCount());
        assertTrue(DashboardSteps.visible(dashboard, R.id.tv_msg_no_transactions));
    }

    @Test
    public void explorerOpensTheTransactionsPage() {
        // The explorer takes its base URL from this property. For TX_ID abc123 the page loaded is
        // that base followed by #/tx/abc123.
        System.setProperty("explorer.base.url", server.baseUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExplorerActivity.class).putExtra("TX_ID", "abc123");
        ExplorerActivity explorer = (ExplorerActivity) app.open(intent);

        WebView page = explorer.findViewById(R.id.wv_explorer);
        assertEquals(server.baseUrl() + "#/tx/abc123", shadowOf(page).getLastLoadedUrl());
    }
}
