package com.prirotia.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.secure.SecurePrefs;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.presentation.base.BaseActivity;
import com.prirotia.presentation.settings.SettingsActivity;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.StandInPush;

/**
 * Push: the issued token is stored as notification_token; tokens and messages reach the messaging
 * service. Its own sandbox (graphics mode): Firebase keeps process-wide state bound to the first
 * application, which Robolectric replaces for every test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTest {

    @Test
    public void issuedTokenIsStoredAndDelivered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInPush.issueToken("push-token-1");
        BaseActivity screen = Robolectric.buildActivity(SettingsActivity.class).create().get();

        screen.refreshNotificationToken();
        AppRunner.await(() -> !SecurePrefs.getString(context, "notification_token", "").isEmpty());
        assertEquals("push-token-1", SecurePrefs.getString(context, "notification_token", ""));

        StandInPush.deliverToken(context, "push-token-1");
        StandInPush.deliverMessage(context, "000000000000", Collections.singletonMap("farm", "minted"), "Farm", "Minted");
    }
}
