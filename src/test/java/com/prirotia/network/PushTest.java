/*
 * Runs one push scenario end to end: a token issued before launch, the wallet registration that
 * carries it, a replacement token, and a message that arrives while the app is in the background.
 * The app runs from its launcher to the PIN screen, and by then the token must be in secure
 * preferences. The wallet-created screen is then built directly, and its finish button sends the
 * registration to the server. Each later step uses the same application context, so each assertion
 * reads the state the step before it left.
 */
package com.prirotia.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;
import android.widget.CompoundButton;
import app.secure.SecurePrefs;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.R;
import com.prirotia.presentation.pin.CreatePinActivity;
import com.prirotia.presentation.wallet.WalletCreatedActivity;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.StandInPush;

/**
 * Push: the issued token is stored at the start and sent with the wallet registration, a new token
 * replaces it, and a message reaching the app in the background is posted as a notification. Its
 * own sandbox (graphics mode): Firebase keeps process-wide state bound to the first application,
 * which Robolectric replaces for every test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTest {
    private static final String EMAIL = "user@farm.test";

    @Test
    public void issuedTokenIsRegisteredWithTheWalletAndMessagesArrive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Issued before the app starts, so the launch itself stores it under notification_token.
        StandInPush.issueToken("push-token-1");
        signIn(api(), EMAIL);

        app.start();
        app.await(CreatePinActivity.class);
        // Waits for the stored token before finishing the wallet flow, so the registration that
        // follows can include it.
        AppRunner.await(() -> !SecurePrefs.getString(context, "notification_token", "").isEmpty());
        WalletCreatedActivity created = Robolectric.buildActivity(WalletCreatedActivity.class).setup().get();
        ((CompoundButton) created.findViewById(R.id.confirm_checkbox)).setChecked(true);
        // The confirmation is checked first, then finish sends the registration, whose push token
        // the server records on the account.
        created.findViewById(R.id.finish_btn).performClick();
        AppRunner.await(() -> server.account(EMAIL).pushToken != null);
        assertEquals("push-token-1", server.account(EMAIL).pushToken);

        // A newly delivered token must overwrite the stored one at once, with no relaunch.
        StandInPush.deliverToken(context, "push-token-2");
        assertEquals("push-token-2", SecurePrefs.getString(context, "notification_token", ""));

        ActivityManager.RunningAppProcessInfo background =
                new ActivityManager.RunningAppProcessInfo(context.getPackageName(), Process.myPid(), null);
        // With the only listed process marked as cached, the app counts as in the background when
        // the message is delivered.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        StandInPush.deliverMessage(context, "000000000000", Collections.singletonMap("farm", "minted"), "Farm", "Minted");
        // Takes the first notification, on the assumption that this message produced the only one
        // posted in the test.
        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Farm", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Minted", posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
