/*
 * DiffUtil item callback for the contract list. Two entries count as the same item when their txId
 * values are equal, and as having the same contents when the whole objects are equal. A changed
 * field under an unchanged txId is therefore reported as an in-place change, not a removal and
 * insertion.
 */
package app.smartcontract.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.contract.minting.FrozenMintingContract;
import app.contract.minting.MintingSmartContract;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        FrozenMintingContract oldTransaction = (FrozenMintingContract) oldItem;
        FrozenMintingContract newTransaction = (FrozenMintingContract) newItem;
        return Intrinsics.areEqual(oldTransaction, newTransaction);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        MintingSmartContract oldTransaction = (FrozenMintingContract) oldItem;
        MintingSmartContract newTransaction = (FrozenMintingContract) newItem;
        // Intrinsics.areEqual is null-safe, so two entries that both have a null txId count as the
        // same item.
        return Intrinsics.areEqual(oldTransaction.txId, newTransaction.txId);
    }
}
