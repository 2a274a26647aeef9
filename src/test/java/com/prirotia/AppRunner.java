package com.prirotia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as Android would: the manifest's launcher, then each activity the app starts. */
public final class AppRunner {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Starts the launcher activity of the manifest and follows the screens it opens. */
    public Activity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return open(launch);
    }

    /** Opens one activity with the given intent, then follows what it starts until the app is idle. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            controllers.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return follow();
    }

    /** Runs the main looper (and lets background work finish) and opens each activity started meanwhile. */
    public Activity follow() {
        Activity current = current();
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; ) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return open(next);
            if (current.isFinishing() && controllers.size() > 1) {
                controllers.remove(controllers.size() - 1);
                // the screen below comes back to the front
                controllers.get(controllers.size() - 1).pause().stop().restart().resume();
                current = current();
            }
            if (!waitingForWork()) break;
        }
        return current;
    }

    /** Follows the app until it has opened no new screen for a while (timers and calls included). */
    public Activity settle() {
        Activity current = follow();
        for (long quiet = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < quiet; ) {
            idle();
            Activity next = follow();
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
        assertTrue("expected " + type.getSimpleName() + " but is " + screen.getClass().getSimpleName(), type.isInstance(screen));
        return type.cast(screen);
    }

    /** The fragment (or dialog) of the type the screen shows (waits up to 10 s). */
    public static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; sleep()) {
            idle();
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
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
