/*
 * Runs when wallet import completes. It hides the coding group, saves the wallet address and the
 * imported key text into SecurePrefs, then opens the license check screen and waits for its
 * result.
 */
package app.wallet.pin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.prirotia.presentation.license.LicenseCheckActivity;
import com.prirotia.presentation.view.wallet.ImportWalletEditView;
import com.prirotia.presentation.wallet.WalletImportActivity;

import app.ResourceIds;
import app.secure.SecurePrefs;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;

import kotlin.jvm.internal.Intrinsics;

public final class ImportCompleteAction implements io.reactivex.functions.Action {
    public final WalletImportActivity activity;

    @Override
    public final void run() {
        // The group is hidden first, so it disappears whatever the later steps do.
        Object object = (Group) this.activity.findViewCached(ResourceIds.codingGroup);
        Intrinsics.checkExpressionValueIsNotNull(object, "codingGroup");
        ((View)object).setVisibility(View.GONE);
        // The address comes from WalletManager for the application context and is stored under the
        // public-key entry.
        object = SecurePrefs.INSTANCE;
        Context context = this.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
        String string2 = WalletManager.getWalletAddress(this.activity.getApplicationContext());
        String string3 = "farm_public_key";
        ((SecurePrefs)object).putString2(context, string3, string2);
        object = SecurePrefs.INSTANCE;
        context = this.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
        string2 = "farm_private_key";
        // Without a current wallet in WalletStorage, the private-key entry is written with null
        // instead of the import view's line.
        Wallet wallet = WalletStorage.currentWallet;
        String privateKey = wallet == null ? null : ((ImportWalletEditView) this.activity.findViewCached(ResourceIds.importWalletView)).getLine();
        ((SecurePrefs)object).putString2(context, string2, privateKey);
        // Both entries are written before the license screen starts; its result returns to the
        // import activity under request code 179.
        object = new Intent(this.activity.getApplicationContext(), LicenseCheckActivity.class);
        this.activity.startActivityForResult((Intent)object, 179);
    }

    public ImportCompleteAction(WalletImportActivity walletImportActivity) {
        this.activity = walletImportActivity;
    }
}
