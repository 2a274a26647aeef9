package com.prirotia.presentation.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.secure.SecurePrefs;
import com.prirotia.AppRunner;
import com.prirotia.R;
import stubs.FakeAndroidKeyStore;
import stubs.StandInServer;

/** Steps the sign-in tests share: the stand-in server, waiting for screens and dialogs, typing. */
final class SignInSteps {
    static final String PASSWORD = "secret123";

    AppRunner runner = new AppRunner();
    final StandInServer server = new StandInServer();

    SignInSteps() throws Exception {
        FakeAndroidKeyStore.install();
        SecurePrefs.cachedPrefs = null; // the prefs of an earlier test's application
        SecurePrefs.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "is_start_tutorial_shown", true);
        System.setProperty("api.base.url", server.start());
    }

    /** Starts the app over, as after its process ended. */
    void restart() {
        runner = new AppRunner();
        runner.start();
    }

    void stop() {
        server.stop();
    }

    /** Follows the app until it shows a screen of the type (or 10 s pass). */
    <T extends Activity> T await(Class<T> type) {
        Activity screen = runner.follow();
        for (long end = System.currentTimeMillis() + 10_000; !type.isInstance(screen) && System.currentTimeMillis() < end; ) {
            sleep();
            screen = runner.follow();
        }
        assertTrue("expected " + type.getSimpleName() + " but is " + screen.getClass().getSimpleName(), type.isInstance(screen));
        return type.cast(screen);
    }

    /** The dialog of the type the screen shows (waits up to 10 s). */
    <T extends Fragment> T dialog(Activity screen, Class<T> type) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; sleep()) {
            AppRunner.idle();
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Starts the app and signs in on the sign-in screen it opens. */
    AuthenticationActivity signIn(String email, String password) {
        runner.start();
        AuthenticationActivity screen = await(AuthenticationActivity.class);
        type(screen, email, password);
        screen.findViewById(R.id.auth_sign_in).performClick();
        return screen;
    }

    static void type(Activity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.auth_email)).setText(email);
        ((EditText) screen.findViewById(R.id.auth_password)).setText(password);
        ((CompoundButton) screen.findViewById(R.id.auth_agree)).setChecked(true);
        AppRunner.idle();
    }

    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
