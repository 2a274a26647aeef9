/*
 * Restarts the app after a completed sign-in and checks where the stored token leads. setUp signs
 * in and waits for the PIN screen, which leaves the token saved for the restart.
 */
package com.prirotia.presentation.login;

import static org.junit.Assert.assertTrue;

import app.wallet.WalletManager;
import com.prirotia.presentation.pin.CreatePinActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start with a stored token: it is checked, the wallet is loaded and the PIN screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private SignInSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new SignInSteps();
        steps.signIn("user@farm.test", SignInSteps.PASSWORD);
        steps.runner.await(CreatePinActivity.class);
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void storedTokenLeadsToThePinScreen() {
        // The flag is cleared first, so seeing it true afterwards proves the restart loaded the
        // wallet again.
        WalletManager.walletLoaded.set(false);

        steps.restart();

        steps.runner.await(CreatePinActivity.class);
        assertTrue(WalletManager.walletLoaded.get());
    }

    @Test
    public void rejectedTokenLeadsToSignIn() {
        // The tokens are revoked before the restart, so the startup check of the stored token
        // fails.
        steps.server.revokeTokens("user@farm.test");

        steps.restart();

        steps.runner.await(AuthenticationActivity.class);
    }
}
