package com.prirotia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as Android would: the manifest's providers and launcher, then each activity the app
 * starts; a screen that covers another stops it, a finished one hands its result to its caller.
 */
public final class AppRunner {
    /**
     * The back stack, top last. requests holds the matching entry at the same index.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** For each screen, the intent its caller started it with for a result (null: not for a result). */
    private final List<Intent> requests = new ArrayList<>();

    /** Starts the app's process (its manifest's providers), then its launcher activity, and follows the screens it opens. */
    public Activity start() {
        // Providers come first, as a process creates them before any activity.
        createProviders();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A manifest without a launcher activity leaves info null, and this throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return open(launch);
    }

    /** Opens one activity with the given intent, then follows what it starts until the app is idle. */
    public Activity open(Intent intent) {
        return open(intent, null);
    }

    /** Opens the activity over the current one, which stops (and goes when it is finishing). */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, Intent request) {
        ActivityController<? extends Activity> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        // Android's order: the old screen pauses, the new one starts and resumes, then the old one
        // stops.
        if (below != null) below.pause();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            controllers.add(Robolectric.buildActivity(type, intent).setup());
            requests.add(request);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null && below.stop().get().isFinishing()) {
            below.destroy();
            // The index is looked up before the controller is removed.
            requests.remove(controllers.indexOf(below));
            controllers.remove(below);
        }
        return follow();
    }

    /** Runs the main looper (and lets background work finish) and opens each activity started meanwhile. */
    public Activity follow() {
        Activity current = current();
        // Bounded at 10 s, so an app that keeps starting screens cannot hold the run forever.
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; ) {
            idle();
            // Starts through the application context are checked before the screen's own.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            // Intents without a component are taken from the queue and dropped.
            if (next != null && next.getComponent() != null) return open(next, forResult(current, next) ? next : null);
            // The bottom screen is never popped. A finishing last screen only ends the loop once
            // the looper is idle.
            if (current.isFinishing() && controllers.size() > 1) {
                ActivityController<? extends Activity> finished = controllers.remove(controllers.size() - 1);
                Intent request = requests.remove(requests.size() - 1);
                // the screen below comes back to the front, with the result it asked for
                finished.pause();
                ActivityController<? extends Activity> below = controllers.get(controllers.size() - 1).restart();
                if (request != null) {
                    // The result is delivered before resume, as Android does.
                    shadowOf(below.get()).receiveResult(request, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                }
                below.resume();
                // The finished screen stops only after the one below is back in front.
                finished.stop().destroy();
                current = current();
                continue;
            }
            // With nothing opened and the looper idle, following is done.
            if (!waitingForWork()) break;
        }
        return current;
    }

    /** The user leaves the app (home) and comes back to it: the screen on top stops and starts again. */
    public Activity leaveAndReturn() {
        ActivityController<? extends Activity> top = controllers.get(controllers.size() - 1);
        top.pause().stop();
        // One second clears that delay, so the app is seen as left before it comes back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app counts as left 700 ms after its last screen stops
        top.restart().resume();
        return follow();
    }

    /** Whether the intent was started for a result (its start is recorded a second time with the request code). */
    private static boolean forResult(Activity current, Intent started) {
        // Drains the screen's for-result records up to this exact Intent object. A plain start is
        // recorded with -1.
        for (ShadowActivity.IntentForResult start; (start = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            if (start.intent == started) return start.requestCode >= 0;
        }
        return false;
    }

    /**
     * Creates the manifest's content providers, as Android does when the app's process starts (the
     * startup provider attaches ProcessLifecycleOwner, which tells the app when it is left and comes
     * back). The startup library and ProcessLifecycleOwner keep their state in statics, which outlive
     * a test's application here; they are put back as a new process has them first.
     */
    private static void createProviders() {
        // Cleared so the startup library runs its initializers again for this application.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        Object process = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        // Both true, as in a fresh process, so the first start and resume are reported.
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Each provider is created with its manifest info, which attaches it as Android
                // would.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the app until it has opened no new screen for a while (timers and calls included). */
    public Activity settle() {
        Activity current = follow();
        for (long quiet = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < quiet; ) {
            idle();
            Activity next = follow();
            // Each new screen restarts the 2 s quiet window.
            if (next != current) {
                current = next;
                quiet = System.currentTimeMillis() + 2_000;
            }
        }
        return current;
    }

    /** Follows the app until it shows a screen of the type (or 10 s pass). */
    public <T extends Activity> T await(Class<T> type) {
        Activity screen = follow();
        for (long end = System.currentTimeMillis() + 10_000; !type.isInstance(screen) && System.currentTimeMillis() < end; ) {
            sleep();
            screen = follow();
        }
        // The failure names both the expected and the shown screen type.
        assertTrue("expected " + type.getSimpleName() + " but is " + screen.getClass().getSimpleName(), type.isInstance(screen));
        return type.cast(screen);
    }

    /** The fragment (or dialog) of the type the screen shows (waits up to 10 s). */
    public static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; sleep()) {
            idle();
            // Looked up after idle, so pending fragment transactions have run.
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits until the view (a window's decor view, say) shows the text (up to 10 s). */
    public static void awaitText(View root, String text) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; sleep()) {
            idle();
            if (texts(root).contains(text)) return;
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    /** Waits until the condition holds (up to 20 s: the key derivations take a while). */
    public static void await(BooleanSupplier condition) {
        // The condition is checked first, so one already true returns without idling.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); sleep()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    public static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public Activity current() {
        return controllers.get(controllers.size() - 1).get();
    }

    public static void idle() {
        // Twenty rounds of idle plus 10 ms, about 200 ms, give background threads time to post
        // back to the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static boolean waitingForWork() {
        return !shadowOf(getMainLooper()).isIdle();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The view must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path without a parent directory throws here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
