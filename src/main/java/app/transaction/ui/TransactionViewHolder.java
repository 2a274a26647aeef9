package app.transaction.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirotia.R;

/**
 * The ViewHolder to bind transactions data and their views
 */
public final class TransactionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Full opacity, for restoring views that were faded.
     */
    public static final float OPAQUE_ALPHA = 1f;

    /**
     * Progress is a percentage already.
     */
    public static final float PROGRESS_SCALE = 1f;

    public ImageView image;
    public ImageView confirmedIcon;
    public TextView actionText;
    public TextView confirmPercentage;
    public TextView amount;
    public TextView passedTime;
    public TextView expandedAddressTitle;
    public TextView expandedAddress;
    public TextView expandedFeeTitle;
    public TextView expandedFee;

    public ImageView expandButton;
    public ImageView collapseButton;


    /**
     * Looks up every child view once, when the holder is created, so binding does no repeated
     * searches.
     */
    public TransactionViewHolder(final View itemView) {
        super(itemView);
        // Each lookup returns null when the layout lacks that id, and the field then stays null.
        // The cast throws ClassCastException if the layout uses a view of another type for this
        // id.
        image = itemView.findViewById(R.id.transactionImage);

        confirmedIcon = itemView.findViewById(R.id.transactionConfirmed);

        actionText = itemView.findViewById(R.id.transactionAction);

        confirmPercentage = itemView.findViewById(R.id.transactionConfirmPercantage);

        amount = itemView.findViewById(R.id.transactionAmmount);

        passedTime = itemView.findViewById(R.id.transactionPassedTime);

        expandedAddressTitle = itemView.findViewById(R.id.transactionExpandedAddressTitle);

        expandedAddress = itemView.findViewById(R.id.transactionExpandedAddress);

        expandedFeeTitle = itemView.findViewById(R.id.transactionExpandedFeeTitle);

        expandedFee = itemView.findViewById(R.id.transactionExpandedFee);

        // The expand and collapse buttons are separate views, so showing one and hiding the other
        // is up to the binding code.
        expandButton = itemView.findViewById(R.id.transactionExpand);

        collapseButton = itemView.findViewById(R.id.transactionCollapse);
    }
}
