package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class Navigator {
    public static final Navigator INSTANCE = new Navigator();

    // Bits of mask mark the optional arguments that fall back to their defaults
    public static void startScreen$default(Navigator navigator, Screen screen, Context context, Bundle bundle, boolean singleTop, boolean clearTop, boolean clearTask, boolean newTask, int mask) {
        navigator.startScreen(screen, context, (mask & 4) != 0 ? null : bundle, (mask & 8) != 0 ? false : singleTop, (mask & 16) != 0 ? false : clearTop, (mask & 32) != 0 ? false : clearTask, (mask & 64) != 0 ? false : newTask);
    }

    public final void startScreen(Screen screen, Context context, Bundle bundle, boolean singleTop, boolean clearTop, boolean clearTask, boolean newTask) {
        Intent intent = new Intent(context, screen.getScreenClass());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP. The flags are OR-ed together, so any
        // combination of the booleans can be set at once.
        if (singleTop) {
            intent.addFlags(536870912);
        }
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        if (clearTop) {
            intent.addFlags(67108864);
        }
        // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK, which Android applies only together with
        // FLAG_ACTIVITY_NEW_TASK.
        if (clearTask) {
            intent.addFlags(32768);
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Android requires it when starting an
        // activity from a context that is not an Activity.
        if (newTask) {
            intent.addFlags(268435456);
        }
        // A null context is accepted and the navigation is silently dropped, with no error
        // reported to the caller.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
