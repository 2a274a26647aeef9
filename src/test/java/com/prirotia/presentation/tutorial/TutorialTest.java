/*
 * Checks the start tutorial, first on its own and then as shown on a first run of the app. The
 * first test opens TutorialActivity directly and walks every page, checking each message and
 * button label, then checks that the last click closes the screen and stores the shown flag. The
 * second test clears that flag, starts the app, checks that it lands on the tutorial, and clicks
 * through to check that the app then goes on to AuthenticationActivity.
 */
package com.prirotia.presentation.tutorial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.secure.SecurePrefs;
import com.prirotia.AppTest;
import com.prirotia.R;
import com.prirotia.presentation.login.AuthenticationActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The tutorial: its pages in the order of the steps; the last page closes it and marks it shown. */
public class TutorialTest extends AppTest {
    /**
     * Page texts in adapter order; the loops below run once per entry, so a page added to the
     * tutorial needs its message added here too.
     */
    private static final int[] MESSAGES = {R.string.msg_tutorial_export_wallet, R.string.msg_tutorial_save_private_key,
            R.string.msg_tutorial_how_to_get_profit, R.string.msg_tutorial_transfer_to_main_start,
            R.string.msg_tutorial_transfer_to_main_end};

    @Test
    public void pagesInOrderThenStartClosesIt() {
        TutorialActivity screen = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.vp_tutorial);
        TextView next = screen.findViewById(R.id.btn_next_action_tutorial);
        for (int page = 0; page < MESSAGES.length; page++) {
            // Runs the main looper two seconds ahead so that posted work, such as the pager's
            // scroll to the next page, is done before the page is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // ViewPager2 keeps its pages in an internal RecyclerView, its only child, so the page
            // views are reached through that view.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            TextView message = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.tv_msg_item_tutorial);
            assertEquals(screen.getString(MESSAGES[page]), message.getText().toString());
            boolean last = page == MESSAGES.length - 1;
            // Every page but the fifth shows the next label; only the last one shows start.
            assertEquals(screen.getString(last ? R.string.lbl_start : R.string.lbl_next), next.getText().toString());
            assertFalse(screen.isFinishing());
            next.performClick();
        }
        assertTrue(screen.isFinishing());
        // The flag the app reads to decide whether to show the tutorial again; the test fails if
        // finishing does not store it.
        assertTrue(SecurePrefs.getBoolean(screen, "is_start_tutorial_shown", false));
    }

    @Test
    public void shownOnFirstRunThenTheStartGoesOn() {
        // Clears the flag so that the start of the app routes to the tutorial and not past it.
        SecurePrefs.putBoolean(RuntimeEnvironment.getApplication(), "is_start_tutorial_shown", false);
        app.start();
        Activity screen = app.settle();
        assertEquals(TutorialActivity.class, screen.getClass());
        for (int page = 0; page < MESSAGES.length; page++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.findViewById(R.id.btn_next_action_tutorial).performClick();
        }
        assertTrue(screen.isFinishing());
        // Once the tutorial finishes, the start goes on to the sign-in screen.
        assertEquals(AuthenticationActivity.class, app.settle().getClass());
    }
}
