/*
 * Tests the contact form against the help desk of the server AppTest provides, and against help
 * desk addresses that fail in two ways. The email saved in storeEmail is what the request carries
 * as requester. The send helper types and taps, then polls. A started activity means an error
 * screen, while the progress view going away without one means the request finished on the form
 * itself.
 */
package com.prirotia.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.secure.SecurePrefs;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.R;
import com.prirotia.presentation.stub.InternalServerErrorStubActivity;
import com.prirotia.presentation.stub.NoNetworkConnectionStubActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.StandInServer;

/** Contact us: the message goes to the help desk with the stored e-mail; failures open the stubs. */
public class ContactUsTest extends AppTest {
    private static final String EMAIL = "user@farm.test";

    @Before
    public void storeEmail() {
        SecurePrefs.putString(RuntimeEnvironment.getApplication(), "email", EMAIL);
    }

    private static ContactUsActivity open() {
        return Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    }

    /** Types the message and sends it; returns the screen the app opens next, if any. */
    private static Intent send(ContactUsActivity screen, String message) {
        ((EditText) screen.findViewById(R.id.contactUsUserMessage)).setText(message);
        screen.findViewById(R.id.sendMessage).performClick();
        // Runs up to 300 idle rounds and returns the first started intent, or null as soon as the
        // progress indicator is hidden or the rounds run out.
        for (int i = 0; i < 300; i++) {
            AppRunner.idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) return next;
            if (screen.findViewById(R.id.contactUsProgress).getVisibility() != android.view.View.VISIBLE) return null;
        }
        return null;
    }

    @Test
    public void emptyMessageCannotBeSent() {
        ContactUsActivity screen = open();
        EditText message = screen.findViewById(R.id.contactUsUserMessage);
        assertFalse(screen.findViewById(R.id.sendMessage).isEnabled());
        // Whitespace alone counts as empty, so the button stays disabled until real text is typed.
        message.setText("   ");
        assertFalse(screen.findViewById(R.id.sendMessage).isEnabled());
        message.setText("Hello");
        assertTrue(screen.findViewById(R.id.sendMessage).isEnabled());
    }

    @Test
    public void messageArrivesAtHelpDesk() {
        ContactUsActivity screen = open();
        // null means no other screen was started, so the message was handled on the form.
        assertEquals(null, send(screen, "My farm does not mint."));

        // The server records each support request; this first and only one must carry the stored
        // email as requester and a fixed subject.
        StandInServer.SupportRequest request = server.supportRequests().get(0);
        assertEquals(EMAIL, request.requesterName);
        assertEquals("Support request", request.subject);
        assertEquals("My farm does not mint.", request.body);
        // A success text appears somewhere in the window, and awaitText searches for it from the
        // decor view down.
        AppRunner.awaitText(screen.getWindow().getDecorView(), screen.getString(R.string.contact_us_sent_successfully));
    }

    @Test
    public void helpDeskDownOpensServerErrorScreen() {
        // Nothing answers on this loopback address, so the send fails and the server error screen
        // is expected.
        System.setProperty("helpdesk.base.url", "http://127.0.0.1:9/");
        Intent next = send(open(), "Hello");
        assertEquals(InternalServerErrorStubActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lostConnectionOpensNoNetworkScreen() {
        // A host name under the reserved .invalid domain never resolves, which the app reports as
        // no network.
        System.setProperty("helpdesk.base.url", "http://helpdesk.invalid/");
        Intent next = send(open(), "Hello");
        assertEquals(NoNetworkConnectionStubActivity.class.getName(), next.getComponent().getClassName());
    }
}
