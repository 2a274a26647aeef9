/*
 * Handles a failed login on the authentication screen. It first hides the overlay and progress
 * views and then picks one of three outcomes: a blocked-user dialog, the inline error view, or a
 * general message through the activity's showError. Only an invalid-grant error whose description
 * is USER_BLOCKED gets the dialog. Any other invalid-grant description, including none, shows the
 * inline error view.
 */
package app.auth;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ResourceIds;
import app.navigation.ErrorType;

import com.prirotia.network.models.v3.NetworkException;
import com.prirotia.network.models.v3.response.base.PLCResponseErrorDescription;
import com.prirotia.presentation.base.BaseActivity;
import com.prirotia.presentation.login.AuthenticationActivity;

import e.d.c.a.c0.AppHelpers;

import io.reactivex.functions.Consumer;

public final class LoginErrorConsumer<T> implements Consumer<Throwable> {
    public final AuthenticationActivity activity;

    public LoginErrorConsumer(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // Hiding runs before any branching, so every outcome ends the loading state; each lookup
        // is null-checked before use.
        View overlay = activity._$_findCachedViewById(ResourceIds.auth_overlay);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        View progress = activity._$_findCachedViewById(ResourceIds.auth_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        if (throwable instanceof NetworkException.InvalidGrantException) {
            PLCResponseErrorDescription errorDescription =
                    ((NetworkException.InvalidGrantException) throwable).getErrorDescription();
            if (errorDescription != null) {
                switch (errorDescription) {
                    case USER_BLOCKED: {
                        ErrorType errorType = ErrorType.LOGIN_BLOCKED;
                        FragmentActivity host = activity;
                        // The dialog is created before the host check, and its canonical class
                        // name serves as the fragment tag for both the lookup and show().
                        DialogFragment dialog = errorType.getInstance();
                        if (host != null) {
                            FragmentManager fragmentManager = host.getSupportFragmentManager();
                            // Show the dialog only once and only while the state can still change
                            if (fragmentManager != null
                                    && fragmentManager.findFragmentByTag(dialog.getClass().getCanonicalName()) == null) {
                                // Once the state is saved, the dialog is dropped rather than
                                // queued, because FragmentManager rejects a commit after
                                // onSaveInstanceState.
                                if (!fragmentManager.isStateSaved()) {
                                    dialog.show(fragmentManager, dialog.getClass().getCanonicalName());
                                }
                                return;
                            }
                        }
                        // Whether or not a dialog appeared, a blocked user never falls through to
                        // the inline error view below.
                        return;
                    }
                    default:
                        break;
                }
            }
            View error = activity._$_findCachedViewById(ResourceIds.auth_error);
            error.setVisibility(View.VISIBLE);
        } else {
            BaseActivity baseActivity = activity;
            // Any non-invalid-grant throwable is first converted into a NetworkException, and
            // AppHelpers.errorMessage then turns that into the text shown.
            baseActivity.showError(AppHelpers.errorMessage(NetworkException.Companion.fromSystemException(throwable)));
        }
    }
}
