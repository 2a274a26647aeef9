/*
 * Shared steps for the dashboard tests: setting up a signed-in user with a registered farm,
 * opening the dashboard through the licence check, and driving refresh, the transactions list and
 * its filter. setUpFarm must run before openDashboard, because openDashboard asserts the
 * ALL_SET_UP result the check returns. The filter helpers move between activities with the
 * runner's follow, and pickYear works inside the date picker the filter screen opens.
 */
package com.prirotia.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import api.client.WalletApi;
import app.contract.farm.FarmRepository;
import app.contract.setup.SetupStatus;
import app.filter.FilterStore;
import app.filter.YearListView;
import app.secure.SecurePrefs;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.R;
import com.prirotia.network.models.v3.request.RegisterWalletRequestParams;
import com.prirotia.presentation.base.BaseActivity;
import com.prirotia.presentation.license.LicenseCheckActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.StandInServer;
import storage.DatabaseHelper;
import storage.TransactionDao;

/** A signed-in user whose farm is set up on the stand-in server, and the way to the dashboard. */
final class DashboardSteps {
    static final String EMAIL = "user@farm.test";

    /** Signs in, makes a farm wallet and registers it, registers a main wallet, buys a pack. */
    static String setUpFarm(StandInServer server) {
        Context context = RuntimeEnvironment.getApplication();
        // Clears process-wide singletons and cached database handles that an earlier test may have
        // left, so the farm state, filter and transaction store start empty.
        FarmRepository.instance.resetFarmState();
        FilterStore.INSTANCE.reset();
        TransactionDao.instance = null;
        DatabaseHelper.instance = null;
        WalletApi api = AppTest.api();
        String token = AppTest.signIn(api, EMAIL);
        // A new wallet becomes the current one, and its address is saved as the farm public key
        // before the wallet is registered.
        WalletStorage.currentWallet = new Wallet();
        String farm = WalletManager.getWalletAddress(context);
        SecurePrefs.putString(context, "farm_public_key", farm);
        // blockingSubscribe waits for the registration to finish, so the server calls below find
        // the account with its farm.
        api.registerWallet("Bearer " + token, new RegisterWalletRequestParams()).blockingSubscribe();
        // A main wallet and a purchase complete the account, and the licence check later counts it
        // as set up.
        server.registerMainWallet(EMAIL, StandInServer.newAddress());
        server.recordPurchase(EMAIL);
        return farm;
    }

    /** Runs the licence check as the PIN screen does and, when the farm is set up, opens the dashboard. */
    static DashboardActivity openDashboard(AppRunner app, int tab) {
        Context context = RuntimeEnvironment.getApplication();
        Activity check = app.open(new Intent(context, LicenseCheckActivity.class));
        AppRunner.await(check::isFinishing);
        assertEquals(SetupStatus.ALL_SET_UP, shadowOf(check).getResultIntent().getSerializableExtra("license_check_result"));
        // Clears the app lock before opening the dashboard. The requested tab is passed in
        // screen_launch_type and checked against the pager.
        BaseActivity.Companion.setAppLocked(false);
        DashboardActivity dashboard = (DashboardActivity) app.open(new Intent(context, DashboardActivity.class)
                .putExtra("screen_launch_type", tab));
        assertEquals(tab, ((ViewPager) dashboard.findViewById(R.id.vp_dashboard)).getCurrentItem());
        return dashboard;
    }

    /** Pulls the layout down, as the user does to refresh what it shows. */
    static void pull(SwipeRefreshLayout layout) {
        // setRefreshing alone does not call the listener, so the listener is read from the private
        // mListener field and called directly, as a pull gesture would call it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    static RecyclerView list(Activity dashboard) {
        return dashboard.findViewById(R.id.rv_transactions);
    }

    /** Opens the filter from the list, lets the test change it and goes back to the list. */
    static void filter(AppRunner app, Activity dashboard, java.util.function.Consumer<Activity> change) {
        dashboard.findViewById(R.id.tv_filter_transactions).performClick();
        // follow returns the filter activity the click started. The second follow, after back,
        // moves the runner on again before the caller checks the list.
        Activity filter = app.follow();
        change.accept(filter);
        filter.findViewById(R.id.back).performClick();
        app.follow();
    }

    /** Taps a year in the range picker the filter shows and confirms it. */
    static void pickYear(Activity filter, int year) {
        // Idles first, so the picker opened by the custom-range click is attached under its tag
        // before it is looked up.
        AppRunner.idle();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) filter).getSupportFragmentManager()
                .findFragmentByTag("Datepickerdialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        YearListView years = find(dialog.getWindow().getDecorView(), YearListView.class);
        // Searches only the year rows currently laid out. The clicked position is the first
        // visible position plus the child index, so child 2 with first visible 10 is item 12. A
        // year not on screen is not clicked.
        for (int i = 0; i < years.getChildCount(); i++) {
            TextView row = (TextView) years.getChildAt(i);
            if (row.getText().toString().equals(String.valueOf(year))) {
                years.performItemClick(row, years.getFirstVisiblePosition() + i, 0);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null when the tree has
     * none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
