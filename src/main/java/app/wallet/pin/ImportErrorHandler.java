package app.wallet.pin;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.prirotia.R;
import com.prirotia.network.models.v3.NetworkException;
import com.prirotia.presentation.base.BaseActivity;
import com.prirotia.presentation.view.wallet.ImportWalletEditView;
import com.prirotia.presentation.wallet.WalletImportActivity;

import app.ResourceIds;
import app.core.navigation.BaseDialog;
import app.navigation.ErrorType;
import app.wallet.WalletManager;

import e.d.c.a.c0.u_2;
import k.y.c.j;

/**
 * Handles a failed wallet import by hiding the progress group, then reacting to the kind of error.
 */
public final class ImportErrorHandler<T> implements p.a.r.c {
    public final WalletImportActivity activity;

    @Override
    public void accept(Object object) {
        Throwable t = (Throwable)object;
        // The progress group is hidden first, so it is gone whatever branch follows.
        View view = (Group) this.activity.findViewCached(ResourceIds.codingGroup);
        j.a(view, "codingGroup");
        view.setVisibility(View.GONE);
        // A blocked user gets the dialog only; loading state and entered words are left as they
        // are.
        if (t instanceof NetworkException.UserBlockedException) {
            ErrorType errorType = ErrorType.USER_BLOCKED;
            n.l.d.d hostActivity = this.activity;
            n.l.d.c dialog = errorType.getInstance();
            // Show the dialog only while the fragment manager can still take it
            if (hostActivity != null) {
                n.l.d.p_2 fragmentManager = hostActivity.o();
                // The dialog is skipped when one is already attached to this fragment manager,
                // which avoids a duplicate.
                if (fragmentManager != null && e.b.a.a.a.a(dialog, fragmentManager) == null) {
                    // Once state is saved, showing the dialog would throw, so it is dropped
                    // silently.
                    if (!fragmentManager.m()) {
                        dialog.a(fragmentManager, BaseDialog.class.getCanonicalName());
                    }
                }
            }
        } else if (t instanceof NetworkException.WalletAlreadyRegisteredException) {
            // An already-registered wallet is reported with the incorrect-private-key dialog.
            ErrorType errorType = ErrorType.INCORRECT_PRIVATE_KEY;
            n.l.d.d hostActivity = this.activity;
            n.l.d.c dialog = errorType.getInstance();
            if (hostActivity != null) {
                n.l.d.p_2 fragmentManager = hostActivity.o();
                if (fragmentManager != null && e.b.a.a.a.a(dialog, fragmentManager) == null) {
                    if (!fragmentManager.m()) {
                        dialog.a(fragmentManager, BaseDialog.class.getCanonicalName());
                    }
                }
            }
            // Loading is stopped and the entered words are cleared so the user starts the entry
            // over.
            this.activity.setLoadingState(false);
            ImportWalletEditView importWalletView = (ImportWalletEditView)this.activity.findViewCached(ResourceIds.importWalletView);
            importWalletView.clearAll();
        } else {
            BaseActivity baseActivity = this.activity;
            // A null message falls back to the localized connection-issues text.
            String message = t.getMessage();
            if (message == null) {
                message = this.activity.getString(R.string.connection_issues);
                j.a(message, "getString(R.string.connection_issues)");
            }
            baseActivity.showMessage(message);
            // Any other error discards the wallet set up during this import.
            WalletManager.clearWallet(u_2.a());
        }
    }

    public ImportErrorHandler(WalletImportActivity walletImportActivity) {
        this.activity = walletImportActivity;
    }
}
