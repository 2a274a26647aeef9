package com.prirotia.presentation.login;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.R;
import stubs.StandInServer;

/** Steps the sign-in tests share: the stand-in server, signing in, typing. */
final class SignInSteps {
    static final String PASSWORD = "secret123";

    /**
     * Not final: restart() replaces the runner while the server stays.
     */
    AppRunner runner = new AppRunner();
    final StandInServer server = new StandInServer();

    SignInSteps() throws Exception {
        // The app is prepared before the server is attached to it.
        AppTest.prepare();
        AppTest.serve(server);
    }

    /** Starts the app over, as after its process ended. */
    void restart() {
        // A new runner stands for a new process. The server, with its accounts and tokens, is
        // kept.
        runner = new AppRunner();
        runner.start();
    }

    void stop() {
        server.stop();
    }

    /** Starts the app and signs in on the sign-in screen it opens. */
    AuthenticationActivity signIn(String email, String password) {
        runner.start();
        AuthenticationActivity screen = runner.await(AuthenticationActivity.class);
        type(screen, email, password);
        screen.findViewById(R.id.auth_sign_in).performClick();
        return screen;
    }

    static void type(Activity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.auth_email)).setText(email);
        ((EditText) screen.findViewById(R.id.auth_password)).setText(password);
        ((CompoundButton) screen.findViewById(R.id.auth_agree)).setChecked(true);
        // Lets the screen react to the typed text. Tests read the button's enabled state right
        // after.
        AppRunner.idle();
    }
}
