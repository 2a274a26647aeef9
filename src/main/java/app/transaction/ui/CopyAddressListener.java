/*
 * Copies one transaction's owner address to the system clipboard as a plain-text clip labelled
 * "Address" and shows a long toast, using the holder's expanded address view only to obtain a
 * Context.
 */
package app.transaction.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import e.a.q.model.UiTransaction;

public final class CopyAddressListener implements View.OnClickListener {

    public final TransactionViewHolder viewHolder;
    public final UiTransaction transaction;

    public CopyAddressListener(
            final TransactionViewHolder viewHolder,
            final UiTransaction transaction
    ) {
        this.viewHolder = viewHolder;
        this.transaction = transaction;
    }

    /**
     * Copies the transaction's address to the clipboard and tells the user about it.
     *
     * @param view the view
     */
    @Override
    public void onClick(final View view) {
        // A null transaction gives a null address, which is still placed in a clip rather than
        // raising an error.
        final String address = transaction != null ? transaction.ownerAddress : null;
        final ClipData clipData = ClipData.newPlainText("Address", address);
        ClipboardManager clipboard = ContextCompat.getSystemService(
                viewHolder.expandedAddress.getContext(),
                ClipboardManager.class
        );
        // If no clipboard service is found, nothing is copied, yet the toast below is still shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
        }

        Toast.makeText(viewHolder.expandedAddress.getContext(), "Address copied", Toast.LENGTH_LONG).show();
    }
}
