package app.smartcontract.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.prirotia.presentation.contract.SmartContractsActivity;

/**
 * Smooth scroller for the contracts list; both constructor arguments except the context go
 * unused.
 */
public final class ContractSmoothScroller extends LinearSmoothScroller {

    public ContractSmoothScroller(SmartContractsActivity activity, Context context) {
        // Only the context reaches the scroller, which reads display density from it to set the
        // scroll speed.
        super(context);
    }

    // Scrolls the target item to the top of the list
    @Override
    public int getVerticalSnapPreference() {
        // Snaps the target item to the top edge rather than the nearest visible edge.
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
