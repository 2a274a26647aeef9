/*
 * Exercises the PIN screens through Robolectric activities, built directly or through the app's
 * runner, with digits typed on the on-screen keypad. Stored state goes through SecurePrefs:
 * pin_code is written before a screen opens and read back after typing, and is_biometric_used
 * records the fingerprint choice. Navigation is checked by polling for the next started intent and
 * opening that activity by hand, so a flow across screens is stepped one screen at a time. Tests
 * that need a server create FarmSteps themselves and stop it in finally.
 */
package com.prirotia.presentation.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import app.auth.dialogs.AccountBlockedDialog;
import app.biometric.BiometricDialogFragment;
import app.secure.SecurePrefs;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.FarmSteps;
import com.prirotia.R;
import com.prirotia.presentation.base.BaseActivity;
import com.prirotia.presentation.dashboard.DashboardActivity;
import com.prirotia.presentation.license.LicenseCheckActivity;
import com.prirotia.presentation.settings.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The PIN screens: create, enter (right and wrong), app lock, change, fingerprint login. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    /**
     * The array is indexed by digit, so KEYS[7] is the view id of key 7.
     */
    private static final int[] KEYS = {R.id.keyboard_key_0, R.id.keyboard_key_1, R.id.keyboard_key_2,
            R.id.keyboard_key_3, R.id.keyboard_key_4, R.id.keyboard_key_5, R.id.keyboard_key_6,
            R.id.keyboard_key_7, R.id.keyboard_key_8, R.id.keyboard_key_9};

    @Before
    public void setUp() {
        AppTest.prepare();
        // Nothing listens here: the farm info request after a right PIN fails at once.
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each character picks its key by c - '0', so '4' gives index 4; only digits are valid, and
     * any other character falls outside the array. The final idle lets the keypad's handlers
     * finish before the caller checks the result.
     */
    private static void type(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            screen.findViewById(KEYS[c - '0']).performClick();
        }
        AppRunner.idle();
    }

    /** The screen the activity starts next, waiting for background work. */
    private static Intent next(Activity screen) {
        // Polls for up to 300 idle rounds because the start may follow background work; returns
        // null if no activity was started in that time.
        for (int i = 0; i < 300; i++) {
            AppRunner.idle();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) return intent;
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the test types into them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The settings rows live in the preference fragment held in the settings container, and each
     * is found by its key string.
     */
    private static Preference preference(SettingsActivity settings, int key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_settings);
        return fragment.findPreference(settings.getString(key));
    }

    @Test
    public void createPinStoresItAndGoesOnToLicenceCheck() {
        CreatePinActivity screen = open(CreatePinActivity.class, null);
        // Twelve digits are the PIN typed twice, 123456 and its repetition, and only the six-digit
        // PIN is stored.
        type(screen, "123456123456");
        assertEquals("123456", SecurePrefs.getString(app(), "pin_code", ""));
        assertEquals(LicenseCheckActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void wrongPinShowsErrorAndClearsField() {
        SecurePrefs.putString(app(), "pin_code", "123456");
        EnterPinActivity screen = open(EnterPinActivity.class, null);
        // A PIN that differs from the stored one must not close the screen; instead the field is
        // emptied for a new try.
        type(screen, "111111");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enter_pin_error).getVisibility());
        assertEquals("", ((EditText) screen.findViewById(R.id.enter_pin_edit)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void initialPinLeadsToTheDashboardAndTheAppLockAsksAgainAfterBackground() throws Exception {
        FarmSteps farm = new FarmSteps();
        try {
            SecurePrefs.putString(app(), "farm_public_key", farm.farmAddress);
            SecurePrefs.putString(app(), "pin_code", "123456");
            farm.runner.start();
            type(farm.runner.await(InitialPinActivity.class), "123456");
            farm.runner.await(DashboardActivity.class);

            // Sending the app to the background and back brings up the enter-PIN screen; after the
            // right PIN, the activity the runner settles on is the dashboard again.
            farm.runner.leaveAndReturn();
            EnterPinActivity screen = farm.runner.await(EnterPinActivity.class);
            type(screen, "123456");

            assertEquals(DashboardActivity.class, farm.runner.settle().getClass());
        } finally {
            farm.stop();
        }
    }

    @Test
    public void blockedAccountGetsItsDialogAfterTheRightPin() throws Exception {
        FarmSteps farm = new FarmSteps();
        try {
            SecurePrefs.putString(app(), "pin_code", "123456");
            // The block is set on the server before the PIN is typed, so the request made after a
            // right PIN gets the blocked answer and the dialog appears on the PIN screen.
            farm.server.setBlocked(FarmSteps.EMAIL, true);
            EnterPinActivity screen = open(EnterPinActivity.class, null);
            type(screen, "123456");
            AppRunner.fragment(screen, AccountBlockedDialog.class);
        } finally {
            farm.stop();
        }
    }

    @Test
    public void changePinFromSettings() {
        SecurePrefs.putString(app(), "pin_code", "123456");
        SettingsActivity settings = open(SettingsActivity.class, null);
        preference(settings, R.string.pref_change_pin).performClick();
        // Each screen is built from the intent the previous one started, so the chain from
        // settings to old PIN to new PIN follows the app's own intents.
        ChangeEnterPinActivity old = open(ChangeEnterPinActivity.class, next(settings));
        type(old, "123456");
        ChangePinActivity change = open(ChangePinActivity.class, next(old));
        // The old-PIN screen finishes once it hands over to the new-PIN screen.
        assertTrue(old.isFinishing());
        // The new PIN is typed and repeated, and the stored value changes from 123456 to 654321.
        type(change, "654321654321");
        assertEquals("654321", SecurePrefs.getString(app(), "pin_code", ""));
        assertTrue(change.isFinishing());
    }

    @Test
    public void allowBiometricLoginThenFingerprintUnlocks() {
        // The shadow reports working hardware and one enrolled fingerprint, so the fingerprint row
        // is shown, as asserted below.
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SecurePrefs.putString(app(), "pin_code", "123456");
        SettingsActivity settings = open(SettingsActivity.class, null);
        Preference fingerprint = preference(settings, R.string.pref_allow_finger);
        assertTrue(fingerprint.isVisible());
        fingerprint.performClick();
        AllowBiometricActivity allow = open(AllowBiometricActivity.class, next(settings));
        type(allow, "123456");
        // The biometric dialog is found by the canonical name of its class, used as the fragment
        // tag.
        DialogFragment dialog = (DialogFragment) allow.getSupportFragmentManager()
                .findFragmentByTag(BiometricDialogFragment.class.getCanonicalName());
        dialog.requireView().findViewById(R.id.btn_yes_set_biometric_login).performClick();
        assertTrue(SecurePrefs.getBoolean(app(), "is_biometric_used", false));
        assertTrue(allow.isFinishing());

        // Locking the app makes the enter-PIN screen ask again, and a successful fingerprint read
        // then has to unlock it.
        BaseActivity.Companion.setAppLocked(true);
        open(EnterPinActivity.class, null);
        sensor.authenticationSucceeds();
        AppRunner.idle();
        // The check that the fingerprint lifted the lock is that a newly built settings activity
        // starts no other screen.
        ActivityController<SettingsActivity> other = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertNull(shadowOf(other.get()).getNextStartedActivity());

        // Tapping the same row again turns fingerprint login off.
        fingerprint.performClick();
        assertFalse(SecurePrefs.getBoolean(app(), "is_biometric_used", false));
    }
}
