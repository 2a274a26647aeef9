package app.smartcontract.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.prirotia.presentation.contract.SmartContractsActivity;

/**
 * Despite its name, this is a smooth scroller; both constructor arguments except the context go
 * unused.
 */
public final class SmartContractsAdapter extends LinearSmoothScroller {

    public SmartContractsAdapter(SmartContractsActivity listener, Context context) {
        super(context);
    }

    // Scrolls the target item to the top of the list
    @Override
    public int getVerticalSnapPreference() {
        // Snaps the target item to the top edge rather than the nearest visible edge.
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
