/*
 * Handles a failed smart-contract signing request for the signing dialog. It first hides the
 * dialog's progress group, then routes the error by its type. A blocked user gets a shared
 * blocked-user dialog. Connection errors open a no-network screen, and server, unavailable and
 * unknown network errors open an internal-error screen. A registered wallet gets a fixed message,
 * and any other error shows its own message inside the dialog. As an RxJava error consumer it runs
 * at most once per subscription.
 */
package app.smartcontract.sign;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ResourceIds;
import app.navigation.ErrorType;
import app.navigation.Navigator;
import app.navigation.Screen;
import app.util.AppContextProvider;
import e.d.c.a.c0.AppHelpers;

import com.prirotia.R;
import com.prirotia.network.models.v3.NetworkException;

import io.reactivex.functions.Consumer;

public final class SignErrorConsumer<T> implements Consumer<Throwable> {
    public final SignSmartContractDialog fragment;

    public SignErrorConsumer(SignSmartContractDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        // Needs the dialog's view to exist and hold this group, since findCachedView yields null
        // otherwise and the next line would then throw.
        Group progressGroup = (Group) fragment.findCachedView(ResourceIds.group_progress_sign_smart_contract);
        progressGroup.setVisibility(View.GONE);
        if (throwable instanceof NetworkException.UserBlockedException) {
            FragmentActivity activity = fragment.getActivity();
            // The instance is fetched even without an activity; its class's canonical name doubles
            // as the fragment tag, so a copy of that class already present blocks another.
            DialogFragment instance = ErrorType.USER_BLOCKED.getInstance();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // show the dialog only once and only while the state can still change
                if (fragmentManager != null && fragmentManager.findFragmentByTag(instance.getClass().getCanonicalName()) == null) {
                    if (!fragmentManager.isStateSaved()) {
                        instance.show(fragmentManager, instance.getClass().getCanonicalName());
                    }
                }
            }
        } else if (throwable instanceof NetworkException.ConnectionErrorException) {
            Navigator.startScreen$default(Navigator.INSTANCE, Screen.NO_NETWORK_CONNECTION_STUB, fragment.getActivity(), null, false, false, false, false, 124);
        } else if (throwable instanceof NetworkException.InternalServerErrorException ||
                throwable instanceof NetworkException.ServiceNotAvailableException ||
                throwable instanceof NetworkException.UnknownNetworkException) {
            Navigator.startScreen$default(Navigator.INSTANCE, Screen.INTERNAL_SERVER_ERROR_STUB, fragment.getActivity(), null, false, false, false, false, 124);
        } else if (throwable instanceof NetworkException.WalletAlreadyRegisteredException) {
            // This case uses a fixed generic message instead of text derived from the exception.
            fragment.showError(AppContextProvider.getString(R.string.msg_err_etc));
        } else {
            // Every remaining error, including non-network ones, falls back to a message derived
            // from the throwable.
            fragment.showError(AppHelpers.errorMessage(throwable));
        }
    }
}
