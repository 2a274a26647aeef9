/*
 * Handles a failed wallet import on the import screen. It always hides the coding group, then
 * branches on the error type. A blocked user gets the user-blocked dialog. An already registered
 * wallet gets the incorrect-key dialog, and the loading state and input fields are reset. Any
 * other error shows its message and clears the stored wallet.
 */
package app.wallet.pin;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.prirotia.R;
import com.prirotia.network.models.v3.NetworkException;
import com.prirotia.presentation.base.BaseActivity;
import com.prirotia.presentation.view.wallet.ImportWalletEditView;
import com.prirotia.presentation.wallet.WalletImportActivity;

import app.ResourceIds;
import app.navigation.ErrorType;
import app.wallet.WalletManager;

import e.d.c.a.c0.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ImportErrorHandler implements io.reactivex.functions.Consumer {
    public final WalletImportActivity activity;

    @Override
    public void accept(Object object) {
        Throwable t = (Throwable)object;
        View view = (Group) this.activity.findViewCached(ResourceIds.codingGroup);
        Intrinsics.checkExpressionValueIsNotNull(view, "codingGroup");
        view.setVisibility(View.GONE);
        if (t instanceof NetworkException.UserBlockedException) {
            ErrorType errorType = ErrorType.USER_BLOCKED;
            androidx.fragment.app.FragmentActivity hostActivity = this.activity;
            // The dialog object is created before the checks, so it is built even when it ends up
            // not shown.
            androidx.fragment.app.DialogFragment dialog = errorType.getInstance();
            // Show the dialog only while the fragment manager can still take it
            if (hostActivity != null) {
                androidx.fragment.app.FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                // Showing is skipped when the helper lookup returns a fragment, and also after
                // state is saved, where show() would throw IllegalStateException.
                if (fragmentManager != null && e.b.a.util.Helpers.fragmentByClass(dialog, fragmentManager) == null) {
                    if (!fragmentManager.isStateSaved()) {
                        dialog.show(fragmentManager, dialog.getClass().getCanonicalName());
                    }
                }
            }
        } else if (t instanceof NetworkException.WalletAlreadyRegisteredException) {
            ErrorType errorType = ErrorType.INCORRECT_PRIVATE_KEY;
            androidx.fragment.app.FragmentActivity hostActivity = this.activity;
            androidx.fragment.app.DialogFragment dialog = errorType.getInstance();
            if (hostActivity != null) {
                androidx.fragment.app.FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                if (fragmentManager != null && e.b.a.util.Helpers.fragmentByClass(dialog, fragmentManager) == null) {
                    if (!fragmentManager.isStateSaved()) {
                        dialog.show(fragmentManager, dialog.getClass().getCanonicalName());
                    }
                }
            }
            // Unlike the blocked branch, this path turns the loading state off and clears every
            // import field.
            this.activity.setLoadingState(false);
            ImportWalletEditView importWalletView = (ImportWalletEditView)this.activity.findViewCached(ResourceIds.importWalletView);
            importWalletView.clearAll();
        } else {
            BaseActivity baseActivity = this.activity;
            String message = t.getMessage();
            // A null message falls back to the connection-issues string, so some text is always
            // shown.
            if (message == null) {
                message = this.activity.getString(R.string.connection_issues);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.connection_issues)");
            }
            baseActivity.showMessage(message);
            // The wallet is cleared through the app-wide context rather than through the activity.
            WalletManager.clearWallet(AppHelpers.appContext());
        }
    }

    public ImportErrorHandler(WalletImportActivity walletImportActivity) {
        this.activity = walletImportActivity;
    }
}
