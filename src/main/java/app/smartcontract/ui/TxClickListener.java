/*
 * Opens the explorer screen for one contract row. On click it builds an intent for
 * ExplorerActivity that carries the row's txId under the "TX_ID" extra and starts it from the
 * row's context. Only the holder and the contract are stored; the position and action arguments
 * are ignored.
 */
package app.smartcontract.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.contract.minting.FrozenMintingContract;

import com.prirotia.presentation.explorer.ExplorerActivity;

import kotlin.jvm.functions.Function0;

public final class TxClickListener implements View.OnClickListener {
    public final SmartContractAdapter.SmartContractViewHolder holder;
    public final FrozenMintingContract transaction;

    public TxClickListener(SmartContractAdapter.SmartContractViewHolder holder, int position, Function0 action, FrozenMintingContract transaction) {
        this.holder = holder;
        this.transaction = transaction;
    }

    @Override
    public final void onClick(View view) {
        // The intent and the launch share the item view's context.
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, ExplorerActivity.class);
        // The txId is read when the click happens, from the contract object given at construction.
        intent.putExtra("TX_ID", transaction.txId);
        // Passing null options starts the activity without extra launch options.
        ContextCompat.startActivity(context, intent, null);
    }
}
