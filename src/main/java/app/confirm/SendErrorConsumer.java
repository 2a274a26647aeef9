/*
 * Handles a failed send. It first hides the activity's progress group, then chooses a response
 * from the Throwable's runtime type. A blocked user gets the USER_BLOCKED dialog. A connection
 * error opens the no-network screen, and internal-server, service-unavailable or unknown network
 * errors open the internal-server-error screen. Every other error falls through to a snackbar.
 */
package app.confirm;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.snackbar.Snackbar;
import com.prirotia.network.models.v3.NetworkException;
import com.prirotia.presentation.transaction.SendTransactionActivity;

import app.ResourceIds;
import app.navigation.ErrorType;
import app.navigation.Navigator;
import app.navigation.Screen;

import e.d.c.a.c0.AppHelpers;

import androidx.fragment.app.FragmentManager;

public final class SendErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final SendTransactionActivity activity;

    public SendErrorConsumer(SendTransactionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {

        Throwable it;
        Group group_progress_send_tx = (Group)activity.findCachedViewById(
            ResourceIds.group_progress_send_tx);
        // Progress is hidden before any branch, so it is gone whichever response follows.
        group_progress_send_tx.setVisibility(View.GONE);

        // The emitted value must be a Throwable; any other type fails this cast with
        // ClassCastException.
        it = (Throwable)obj;
        if (it instanceof NetworkException.UserBlockedException) {
            ErrorType errorType = ErrorType.USER_BLOCKED;
            androidx.fragment.app.FragmentActivity hostActivity = activity;
            androidx.fragment.app.DialogFragment dialogFragment = errorType.getInstance();
            // The blocked-user dialog is shown only when the host and its fragment manager exist
            // and both checks pass. It is tagged with its class's canonical name.
            if (hostActivity != null) {
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                if (fragmentManager != null
                    && e.b.a.util.Helpers.fragmentByClass(dialogFragment, fragmentManager) == null) {
                    // FragmentManager throws IllegalStateException when a fragment transaction is
                    // committed after state is saved, so the dialog is dropped rather than shown
                    // then.
                    if (!fragmentManager.isStateSaved()) {
                        dialogFragment.show(fragmentManager, dialogFragment.getClass().getCanonicalName());
                    }
                }
            }
        } else if (it instanceof NetworkException.ConnectionErrorException) {
            // Both screen branches call startScreenWithDefaults with the same flags and the value
            // 124; only the Screen differs.
            Navigator.startScreenWithDefaults(
                Navigator.INSTANCE, Screen.NO_NETWORK_CONNECTION_STUB, activity, null, false, false,
                false, false, 124);
        } else if (it instanceof NetworkException.InternalServerErrorException
                   || it instanceof NetworkException.ServiceNotAvailableException
                   || it instanceof NetworkException.UnknownNetworkException) {
            Navigator.startScreenWithDefaults(
                Navigator.INSTANCE, Screen.INTERNAL_SERVER_ERROR_STUB, activity, null, false, false,
                false, false, 124);
        } else {
            // Any other error shows a short snackbar with the text from AppHelpers.errorMessage.
            Snackbar.make(
                activity.findCachedViewById(ResourceIds.view), AppHelpers.errorMessage(it), Snackbar.LENGTH_SHORT)
                .show();
        }
    }
}
