/*
 * Drives the one-time-code screen that follows a password sign-in, with one test per server
 * answer. setUp signs in through the shared steps and waits for the code screen, so a test can
 * change the server's account state before the code is sent, and the change applies to that
 * confirmation. The confirm helper types into the code field and taps confirm. Results are read
 * from the dialog fragment shown, the next activity and the stored token, and tearDown stops the
 * server the steps own.
 */
package com.prirotia.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import app.auth.dialogs.AccountBlockedDialog;
import app.auth.dialogs.OtpAttemptsEndedDialog;
import app.auth.dialogs.OtpExpiredDialog;
import app.auth.dialogs.OtpInvalidDialog;
import app.auth.dialogs.TermsOfServiceDialog;
import app.secure.SecurePrefs;
import com.prirotia.AppRunner;
import com.prirotia.R;
import com.prirotia.presentation.pin.CreatePinActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {
    private static final String EMAIL = "otp@farm.test";
    private SignInSteps steps;
    private OtpConfirmationActivity screen;

    @Before
    public void setUp() throws Exception {
        steps = new SignInSteps();
        steps.signIn(EMAIL, SignInSteps.PASSWORD);
        screen = steps.runner.await(OtpConfirmationActivity.class);
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    private void confirm(String code) {
        ((EditText) screen.findViewById(R.id.et_otp_confirmation)).setText(code);
        screen.findViewById(R.id.btn_confirm_otp_confirmation).performClick();
    }

    @Test
    public void codeCompletesTheSignIn() {
        // The minutes part of the countdown is read before anything is typed, so it reflects the
        // timer as the screen first appears.
        assertEquals("04", ((TextView) screen.findViewById(R.id.tv_minutes_countdown_timer)).getText().toString());

        confirm("123456");

        steps.runner.await(CreatePinActivity.class);
        assertFalse(SecurePrefs.getToken().isEmpty());
    }

    @Test
    public void wrongCodeShowsInvalidDialogWithAttemptsLeft() {
        confirm("000000");

        OtpInvalidDialog dialog = AppRunner.fragment(screen, OtpInvalidDialog.class);
        // One wrong code leaves 2 attempts, and that count reaches the dialog through its
        // arguments.
        assertEquals(2, dialog.getArguments().getInt("attempts_count"));
    }

    @Test
    public void lastWrongCodeShowsAttemptsEnded() {
        // Each of two wrong codes is followed by closing the invalid dialog and letting the main
        // thread settle, so the next tap reaches the screen. The third wrong code then gets the
        // attempts-ended dialog instead of another invalid one, which fits the 2 attempts left
        // after the first.
        for (int i = 0; i < 2; i++) {
            confirm("000000");
            AppRunner.fragment(screen, OtpInvalidDialog.class).requireView().findViewById(R.id.btn_ok_oauth_error).performClick();
            AppRunner.idle();
        }
        confirm("000000");

        AppRunner.fragment(screen, OtpAttemptsEndedDialog.class);
    }

    @Test
    public void expiredCodeShowsExpiredDialog() {
        // Expiring the pending login on the server makes even the code the other tests accept
        // fail.
        steps.server.expirePendingLogins();

        confirm("123456");

        AppRunner.fragment(screen, OtpExpiredDialog.class);
    }

    @Test
    public void termsNotAcceptedClearsTokenAndShowsTermsDialog() {
        steps.server.setTermsAccepted(EMAIL, false);

        confirm("123456");

        AppRunner.fragment(screen, TermsOfServiceDialog.class);
        // Any token handed out before the terms check must be gone, so the app does not stay
        // signed in.
        assertTrue(SecurePrefs.getToken().isEmpty());
    }

    @Test
    public void blockedAccountShowsAccountBlockedDialog() {
        steps.server.setBlocked(EMAIL, true);

        confirm("123456");

        AppRunner.fragment(screen, AccountBlockedDialog.class);
    }
}
