/*
 * Reacts to a completed send by hiding the activity's progress group and then opening its
 * completion dialog; the emitted value is never read.
 */
package app.confirm;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.ResourceIds;

import com.prirotia.presentation.transaction.SendTransactionActivity;

import io.reactivex.functions.Consumer;

public final class HideProgressConsumer<T> implements Consumer {

    public final SendTransactionActivity activity;

    public HideProgressConsumer(SendTransactionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {

        Group group_progress_send_tx = (Group)activity.findCachedViewById(
            ResourceIds.group_progress_send_tx);
        // GONE removes the group from layout as well as hiding it.
        group_progress_send_tx.setVisibility(View.GONE);

        activity.showCompletedDialog();
    }
}
