package app.smartcontract.ui;

import app.contract.minting.FrozenMintingContract;
import app.util.AppContextProvider;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Makes the clicked row the only unfrozen-state toggle: it flips its own flag and clears every
 * other frozen row.
 */
public final class ToggleItemsAction extends Lambda implements Function0 {
    public final SmartContractAdapter owner;
    public final SmartContractAdapter.SmartContractViewHolder item;

    public ToggleItemsAction(SmartContractAdapter owner, SmartContractAdapter.SmartContractViewHolder item, int arg2) {
        super(0);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // Walks the differ's current list, so indices match adapter positions at click time.
        Iterator<FrozenMintingContract> iterator = owner.snapshot().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i = index + 1;
            // The index only goes negative after an int overflow, which fails fast instead of
            // wrapping.
            if (index >= 0) {
                FrozenMintingContract transaction = (FrozenMintingContract) item;
                if (index == this.item.getAdapterPosition()) {
                    transaction.setFrozen(!transaction.frozen);
                    owner.notifyItemChanged(index);
                } else {
                    // Only rows that were frozen are refreshed, keeping redraws to the rows that
                    // changed.
                    if (transaction.frozen) {
                        transaction.setFrozen(false);
                        owner.notifyItemChanged(index);
                    }
                }
                index = i;
            } else {
                AppContextProvider.throwIndexOverflow();
                throw null;
            }
        }
        // The click callback gets the position after all flags are updated.
        if (owner.onItemClick != null) {
            owner.onItemClick.invoke(this.item.getAdapterPosition());
        }
        return Unit.INSTANCE;
    }
}
