/*
 * Copies the wallet address shown in the activity's transferMainWalletAddress view to the system
 * clipboard on each click, then confirms with a short toast.
 */
package app.confirm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ResourceIds;

import com.prirotia.R;
import com.prirotia.presentation.transaction.SendTransactionActivity;

/**
 * Listener for copying the address to clipboard
 */
public final class CopyAddressListener implements View.OnClickListener {

    public final SendTransactionActivity activity;

    public CopyAddressListener(SendTransactionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view is read on every click, so the copied text is whatever it shows at that moment.
        TextView transferMainWalletAddress = (TextView)activity.findCachedViewById(
            ResourceIds.transferMainWalletAddress);
        // The clip is plain text labelled "Address".
        ClipData clip = ClipData.newPlainText("Address", transferMainWalletAddress.getText());
        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(
            ClipboardManager.class);

        // When the clipboard service is unavailable the copy is skipped, yet the toast below still
        // appears.
        if (clipboard != null) {
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
        }

        Toast.makeText(
            activity.getApplicationContext(), activity.getString(R.string.msg_wallet_address_copied),
            Toast.LENGTH_SHORT).show();
    }
}
