/*
 * Drives the settings screen with a running FarmSteps, which setUp creates and tearDown stops.
 * Rows are found in the preference fragment by their key strings and tapped. The screen each tap
 * starts is read from Robolectric's queue of started intents, one intent per tap. The hold test
 * writes the purchase time on the server and loads farm info before the screen opens, so the
 * screen reads the hold from that loaded info.
 */
package com.prirotia.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import app.contract.farm.FarmRepository;
import app.dialog.listener.LogoutDialog;
import app.secure.SecurePrefs;
import app.settings.SettingsFragment;
import com.prirotia.AppRunner;
import com.prirotia.FarmSteps;
import com.prirotia.R;
import com.prirotia.presentation.receive.ReceivePLCActivity;
import com.prirotia.presentation.splash.SplashActivity;
import com.prirotia.presentation.transaction.SendTransactionActivity;
import com.prirotia.presentation.tutorial.TutorialActivity;
import com.prirotia.presentation.wallet.WalletExportPinActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings: each row opens its screen, logout ends the session, transfers wait for the hold. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private FarmSteps farm;

    @Before
    public void setUp() throws Exception {
        farm = new FarmSteps();
    }

    @After
    public void tearDown() {
        farm.stop();
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * The key passed is a string resource id, and its text is the preference key.
     */
    private static Preference row(SettingsActivity settings, int key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_settings);
        return fragment.findPreference(settings.getString(key));
    }

    /** Taps the row and returns the screen class the app starts. */
    private static String tap(SettingsActivity settings, int key) {
        row(settings, key).performClick();
        AppRunner.idle();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsActivity settings = open();
        assertEquals(SendTransactionActivity.class.getName(), tap(settings, R.string.pref_transfer_funds));
        assertEquals(ReceivePLCActivity.class.getName(), tap(settings, R.string.pref_top_up_my_farm));
        assertEquals(ContactUsActivity.class.getName(), tap(settings, R.string.pref_contact_us));
        assertEquals(WalletExportPinActivity.class.getName(), tap(settings, R.string.pref_farm_wallet_export));
        assertEquals(TutorialActivity.class.getName(), tap(settings, R.string.pref_tutorial));
        // The version row shows its text as its summary instead of starting a screen.
        assertEquals("v.1.4.2", row(settings, R.string.pref_app_version).getSummary().toString());

        // The terms row does not open an app screen; it sends ACTION_VIEW with the URI from the
        // terms string.
        row(settings, R.string.pref_terms).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.terms)), terms.getData());
    }

    @Test
    public void recreatedScreenShowsOneSettingsList() {
        // Recreating the activity restores its fragments, so finding exactly one SettingsFragment
        // afterwards shows the screen does not add a second list.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup().recreate();
        AppRunner.idle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment).count());
    }

    @Test
    public void logoutClearsSessionAndStartsOver() {
        SettingsActivity settings = open();
        row(settings, R.string.pref_logout).performClick();
        // The row only opens a confirmation dialog; the logout happens on its OK button.
        LogoutDialog dialog = AppRunner.fragment(settings, LogoutDialog.class);
        dialog.requireView().findViewById(R.id.btn_ok_logout).performClick();
        AppRunner.idle();

        // The token is cleared to an empty string and the app starts over at the splash screen.
        assertEquals("", SecurePrefs.getToken());
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void transferWaitsForTheHoldCountdown() {
        // The hold is 2 days, 5 hours and 30 minutes, 192,600,000 ms. The extra half hour keeps
        // the time left above 2 days 5 hours while the test runs, so the summary keeps that text.
        long hold = TimeUnit.DAYS.toMillis(2) + TimeUnit.HOURS.toMillis(5) + TimeUnit.MINUTES.toMillis(30);
        farm.server.account(FarmSteps.EMAIL).purchasedAt = System.currentTimeMillis() + hold;
        // Waits for the farm info carrying the new purchase time, so the repository holds it when
        // the screen opens.
        FarmRepository.INSTANCE.getFarmInfo().blockingFirst();

        SettingsActivity settings = open();
        AppRunner.idle();
        Preference countdown = row(settings, R.string.pref_transfer_funds_hold);
        // During the hold, the countdown row replaces the transfer row.
        assertTrue(countdown.isVisible());
        assertFalse(row(settings, R.string.pref_transfer_funds).isVisible());
        assertTrue(countdown.getSummary().toString().contains("2 days 5 hours"));
    }
}
