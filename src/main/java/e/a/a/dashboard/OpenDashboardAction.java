/*
 * No-argument callback that navigates from the packs listener's activity to the dashboard screen
 * and returns Unit.
 */
package e.a.a.dashboard;

import com.prirotia.presentation.packs.PacksActivity;

import app.navigation.Navigator;
import app.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class OpenDashboardAction extends Lambda implements kotlin.jvm.functions.Function0 {

    public final PacksActivity.PacksListener packsListener;
    public OpenDashboardAction(PacksActivity.PacksListener listener) {
        super(0);
        this.packsListener = listener;
    }

    @Override
    public Object invoke() {
        // The activity is read from the listener when the action runs, not when it is built; the
        // flags and the final 28 are passed through to Navigator.navigate as given.
        Navigator.navigate(Navigator.INSTANCE, Screen.DASHBOARD_SCREEN, this.packsListener.getActivity(), null, false, false, true, true, 28);
        return Unit.INSTANCE;
    }
}
