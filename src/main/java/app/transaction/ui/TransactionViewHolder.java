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
        final View image_ = itemView.findViewById(R.id.transactionImage);
        // The cast throws ClassCastException if the layout uses a view of another type for this
        // id.
        image = (ImageView) image_;

        final View confirmedIcon_ = itemView.findViewById(R.id.transactionConfirmed);
        confirmedIcon = (ImageView) confirmedIcon_;

        final View actionText_ = itemView.findViewById(R.id.transactionAction);
        actionText = (TextView) actionText_;

        final View confirmPercentage_ = itemView.findViewById(R.id.transactionConfirmPercantage);
        confirmPercentage = (TextView) confirmPercentage_;

        final View amount_ = itemView.findViewById(R.id.transactionAmmount);
        amount = (TextView) amount_;

        final View passedTime_ = itemView.findViewById(R.id.transactionPassedTime);
        passedTime = (TextView) passedTime_;

        final View expandedAddressTitle_ = itemView.findViewById(R.id.transactionExpandedAddressTitle);
        expandedAddressTitle = (TextView) expandedAddressTitle_;

        final View expandedAddress_ = itemView.findViewById(R.id.transactionExpandedAddress);
        expandedAddress = (TextView) expandedAddress_;

        final View expandedFeeTitle_ = itemView.findViewById(R.id.transactionExpandedFeeTitle);
        expandedFeeTitle = (TextView) expandedFeeTitle_;

        final View expandedFee_ = itemView.findViewById(R.id.transactionExpandedFee);
        expandedFee = (TextView) expandedFee_;

        // The expand and collapse buttons are separate views, so showing one and hiding the other
        // is up to the binding code.
        final View expandButton_ = itemView.findViewById(R.id.transactionExpand);
        expandButton = (ImageView) expandButton_;

        final View collapseButton_ = itemView.findViewById(R.id.transactionCollapse);
        collapseButton = (ImageView) collapseButton_;
    }
}
