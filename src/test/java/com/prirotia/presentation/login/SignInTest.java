/*
 * Checks the email-and-password screen against the test server. It covers when the sign-in button
 * is enabled, what a successful sign-in stores, the error and dialog for refused sign-ins, and the
 * return to sign-in when the server later rejects the token. SignInSteps prepares the app and the
 * server in setUp, and tests either call its signIn or type and tap themselves.
 */
package com.prirotia.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.auth.dialogs.LoginFailedDialog;
import app.contract.farm.FarmRepository;
import app.secure.SecurePrefs;
import com.prirotia.AppRunner;
import com.prirotia.R;
import com.prirotia.presentation.pin.CreatePinActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private SignInSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new SignInSteps();
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void signInSavesTokenAndProfileThenCreatesPin() {
        steps.runner.start();
        AuthenticationActivity screen = steps.runner.await(AuthenticationActivity.class);
        // A short password keeps the button disabled even with an email and the agreement ticked;
        // typing the shared password then enables it.
        SignInSteps.type(screen, "user@farm.test", "no");
        assertFalse(screen.findViewById(R.id.auth_sign_in).isEnabled());
        SignInSteps.type(screen, "user@farm.test", SignInSteps.PASSWORD);
        assertTrue(screen.findViewById(R.id.auth_sign_in).isEnabled());

        screen.findViewById(R.id.auth_sign_in).performClick();

        steps.runner.await(CreatePinActivity.class);
        assertFalse(SecurePrefs.getToken().isEmpty());
        // 1001 is the id the server's profile carries for this user, saved under user_id; the -1
        // default makes a missing value fail the check.
        assertEquals(1001L, SecurePrefs.getPrefs(screen).getLong("user_id", -1));
    }

    @Test
    public void wrongPasswordShowsTheError() {
        AuthenticationActivity screen = steps.signIn("user@farm.test", "wrong-password");

        // The error view appears only after the asynchronous answer, so the test waits for it
        // before asserting.
        AppRunner.await(() -> screen.findViewById(R.id.auth_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.auth_error).getVisibility());
        assertTrue(SecurePrefs.getToken().isEmpty());
    }

    @Test
    public void lockedAccountShowsLoginFailedDialog() {
        AuthenticationActivity screen = steps.signIn("blocked@farm.test", SignInSteps.PASSWORD);

        AppRunner.fragment(screen, LoginFailedDialog.class);
    }

    @Test
    public void mainLoginOpensTheSignIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainLoginActivity.class);

        // The activity returned is cast to the sign-in screen, so opening the main login must land
        // there; with empty fields its button starts disabled.
        AuthenticationActivity screen = (AuthenticationActivity) steps.runner.open(intent);

        assertFalse(screen.findViewById(R.id.auth_sign_in).isEnabled());
    }

    @Test
    public void unauthorizedAnswerClearsTokenAndReturnsToSignIn() {
        steps.signIn("user@farm.test", SignInSteps.PASSWORD);
        steps.runner.await(CreatePinActivity.class);
        // Revoking the tokens after sign-in makes the next authorised request answer unauthorized.
        // The wallets call below is such a request, and the app must then drop the token and go
        // back to sign-in.
        steps.server.revokeTokens("user@farm.test");

        FarmRepository.INSTANCE.loadRegisteredWallets();

        steps.runner.await(AuthenticationActivity.class);
        assertTrue(SecurePrefs.getToken().isEmpty());
    }
}
