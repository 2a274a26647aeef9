/*
 * Walks the adapter's current items and notifies only the rows whose flag changed. It then reports
 * the clicked holder's position to the adapter's onItemClick callback, if one is set.
 */
package app.smartcontract.ui;

import app.contract.minting.FrozenMintingContract;
import app.util.AppContextProvider;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Makes the clicked row the only expanded one: it flips its own flag and collapses every
 * other expanded row.
 */
public final class ToggleItemsAction extends Lambda implements Function0 {
    public final SmartContractAdapter owner;
    public final SmartContractAdapter.SmartContractViewHolder holder;

    public ToggleItemsAction(SmartContractAdapter owner, SmartContractAdapter.SmartContractViewHolder holder, int position) {
        super(0);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        // The holder's adapter position is compared on every step; a holder without a position
        // (NO_POSITION, -1) matches no item, so every expanded row just collapses.
        Iterator<FrozenMintingContract> iterator = owner.snapshot().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i = index + 1;
            // index starts at 0 and only grows, so this branch is reached only if the counter
            // wraps past Integer.MAX_VALUE.
            if (index >= 0) {
                FrozenMintingContract transaction = (FrozenMintingContract) item;
                if (index == this.holder.getAdapterPosition()) {
                    // Clicking an already expanded row collapses it, leaving all rows collapsed;
                    // for example, with rows 0 and 2 expanded, a click on row 2 notifies rows 0
                    // and 2.
                    transaction.setExpanded(!transaction.expanded);
                    owner.notifyItemChanged(index);
                } else {
                    // Only rows that were expanded are refreshed, keeping redraws to the rows that
                    // changed.
                    if (transaction.expanded) {
                        transaction.setExpanded(false);
                        owner.notifyItemChanged(index);
                    }
                }
                index = i;
            } else {
                AppContextProvider.throwIndexOverflow();
                throw null;
            }
        }
        // The callback runs after every flag is updated, so it sees the new expansion state.
        if (owner.onItemClick != null) {
            owner.onItemClick.invoke(this.holder.getAdapterPosition());
        }
        return Unit.INSTANCE;
    }
}
