/*
 * Handles a failed license check. A user-blocked error shows the USER_BLOCKED dialog through the
 * host's fragment manager, at most once and only while the state is not yet saved. Every other
 * throwable goes to the activity's showLoadError.
 */
package app.license.rx;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.navigation.ErrorType;
import app.navigation.Navigator;

import com.prirotia.network.models.v3.NetworkException;
import com.prirotia.presentation.license.LicenseCheckActivity;

import io.reactivex.functions.Consumer;

public final class LicenseErrorConsumer<T> implements Consumer<Throwable> {
    public final LicenseCheckActivity activity;

    public LicenseErrorConsumer(LicenseCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof NetworkException.UserBlockedException) {
            ErrorType errorType = ErrorType.USER_BLOCKED;
            FragmentActivity host = activity;
            // The dialog instance is created even if it is never shown.
            DialogFragment dialog = errorType.getInstance();
            // The dialog is looked up and shown under its own class name, so it shows once.
            if (host != null) {
                FragmentManager fragmentManager = host.getSupportFragmentManager();
                // Show the dialog only once and only while the state can still change
                if (fragmentManager != null
                        && fragmentManager.findFragmentByTag(dialog.getClass().getCanonicalName()) == null) {
                    // If the state is already saved, the dialog is skipped and not retried,
                    // because committing after onSaveInstanceState is rejected.
                    if (!fragmentManager.isStateSaved()) {
                        dialog.show(fragmentManager, dialog.getClass().getCanonicalName());
                    }
                }
            }
        } else {
            // Non-blocked failures, network or otherwise, all share this one load-error path.
            LicenseCheckActivity.showLoadError(activity);
        }
    }
}
