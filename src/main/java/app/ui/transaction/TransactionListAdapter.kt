/*
 * Shows a paged list of transactions, each row able to expand to show an address and a fee. Paging
 * supplies UiTransaction items, and DIFF_CALLBACK decides which rows changed. onBindViewHolder
 * fills a TransactionViewHolder with a label, colors and an icon chosen by TransactionType, a
 * background color from the row's parity, and the confirmation progress. Expansion lives in each
 * item's mutable highlighted flag: a tap flips it and calls notifyItemChanged, and the rebind then
 * shows or hides the expanded views.
 */
package app.ui.transaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateFormatter
import app.transaction.ui.CopyAddressListener
import app.transaction.ui.TransactionViewHolder
import app.state.ExpansionState
import app.state.Parity
import app.state.TransactionType
import e.a.q.model.UiTransaction
import app.util.gone
import app.util.visible
import com.prirotia.R

class TransactionListAdapter(
) : PagingDataAdapter<UiTransaction, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiTransaction>() {
            // Items are matched by txId, so two transactions with equal transaction ids count as
            // the same row to DiffUtil.
            override fun areItemsTheSame(oldItem: UiTransaction, newItem: UiTransaction): Boolean =
                oldItem.txId == newItem.txId

            // Compares whole UiTransaction values with equals, so a matched row is rebound when
            // any compared field differs.
            override fun areContentsTheSame(
                oldItem: UiTransaction,
                newItem: UiTransaction
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * Every row uses the same layout and holder type, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_transaction_list_item, parent, false)
        return TransactionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns TransactionViewHolder.
        val viewHolder = holder as TransactionViewHolder

        // getItem returns null for a placeholder that has not loaded yet, so the code below reads
        // the transaction through safe calls.
        val transaction = getItem(position)
        // The parity of the adapter position picks the alternating background color applied below.
        val parity = Parity.fromPosition(position)
        val typeState = TransactionType.fromTransaction(transaction)
        // Toggles the tapped item and collapses any other expanded one. The row's position is read
        // when it is tapped, since rows can move after binding, and placeholders before the loaded
        // items count in it.
        val uiAction = { _: ExpansionState ->
            val before = snapshot().placeholdersBefore
            snapshot().items.forEachIndexed { index, item ->
                if (index + before == holder.bindingAdapterPosition) {
                    // The state is kept on the paged item, not on the holder, so it survives view
                    // recycling and is read back at the next bind.
                    item.highlighted = !item.highlighted
                    // notifyItemChanged takes an adapter position, so the placeholder count is
                    // added back; with 3 placeholders before, item index 2 is position 5.
                    notifyItemChanged(index + before)
                } else if (item.highlighted) {
                    // Clearing every other highlighted item leaves at most one row expanded after
                    // a tap.
                    item.highlighted = false
                    notifyItemChanged(index + before)
                }
            }
        }

        viewHolder.actionText.setText(typeState.titleRes)
        viewHolder.actionText.setTextColor(
            ContextCompat.getColor(
                viewHolder.actionText.context,
                typeState.textColorRes
            )
        )
        viewHolder.image.setImageResource(typeState.iconRes)

        transaction?.let {
            // A finished transaction swaps its percentage for a check icon. INVISIBLE keeps each
            // view's space, so the row layout does not shift.
            if (it.isProgressComplete()) {
                viewHolder.confirmPercentage.visibility = View.INVISIBLE
                viewHolder.confirmedIcon.visibility = View.VISIBLE
            } else {
                viewHolder.confirmPercentage.visibility = View.VISIBLE
                viewHolder.confirmedIcon.visibility = View.INVISIBLE
                // Progress is divided by PROGRESS_SCALE and rounded to whole percent, for example
                // 45.5 with a scale of 1 shows 46%.
                viewHolder.confirmPercentage.text =
                    String.format("%.0f%%", it.progress / TransactionViewHolder.PROGRESS_SCALE)
            }
        }

        // amountRes is a format string chosen by the transaction type, filled here with the
        // quantity.
        viewHolder.amount.text = String.format(
            viewHolder.itemView.resources.getString(typeState.amountRes),
            transaction?.quantity
        )
        viewHolder.amount.setTextColor(
            ContextCompat.getColor(
                viewHolder.amount.context,
                typeState.textColorRes
            )
        )
        // Passes null when the item or its date is missing.
        viewHolder.passedTime.text = DateFormatter.formatRelativeTime(
            viewHolder.itemView.context,
            transaction?.date?.time
        )

        viewHolder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                viewHolder.itemView.context,
                parity.colorRes
            )
        )

        // This visibility is set again by the highlighted check below, which decides the final
        // state.
        viewHolder.expandedFee.visible()
        viewHolder.expandedFee.setTextColor(
            ContextCompat.getColor(
                viewHolder.expandedFee.context,
                typeState.textColorRes
            )
        )
        val feeText = String.format(
            viewHolder.itemView.resources.getString(R.string.transaction_fee_format),
            transaction?.fee
        )
        viewHolder.expandedFee.text = feeText
        viewHolder.expandedAddressTitle.setText(typeState.addressTitleRes)
        viewHolder.expandedAddress.text = transaction?.ownerAddress
        // The copy listener receives both the holder and the current item.
        viewHolder.expandedAddress.setOnClickListener(CopyAddressListener(viewHolder, transaction))
        // Tapping the row, the expand button or the collapse button all run the same toggle.
        viewHolder.itemView.setOnClickListener {
            uiAction(ExpansionState.CLOSED)
        }
        viewHolder.expandButton.setOnClickListener {
            uiAction(ExpansionState.OPENED)
        }
        viewHolder.collapseButton.setOnClickListener {
            uiAction(ExpansionState.CLOSED)
        }

        // The address and its title show only for a highlighted item; a null placeholder counts as
        // not highlighted.
        if (transaction?.highlighted == true)
            viewHolder.expandedAddress.visible()
        else viewHolder.expandedAddress.gone()

        if (transaction?.highlighted == true)
            viewHolder.expandedAddressTitle.visible()
        else viewHolder.expandedAddressTitle.gone()

        // Even when a row is expanded, the fee stays hidden for minting, MINTING_CONTRACT,
        // BOT_CONTRACT and BOT_CONTRACT_DEACTIVATION.
        if (transaction?.highlighted == true &&
            transaction.type != UiTransaction.TransactionType.minting
            && transaction.type != UiTransaction.TransactionType.MINTING_CONTRACT
            && transaction.type != UiTransaction.TransactionType.BOT_CONTRACT
            && transaction.type != UiTransaction.TransactionType.BOT_CONTRACT_DEACTIVATION
        )
            viewHolder.expandedFee.visible()
        else viewHolder.expandedFee.gone()

        // Same type check as for the fee text, so the fee title and the fee value always show or
        // hide together.
        if (transaction?.highlighted == true &&
            transaction.type != UiTransaction.TransactionType.minting
            && transaction.type != UiTransaction.TransactionType.MINTING_CONTRACT
            && transaction.type != UiTransaction.TransactionType.BOT_CONTRACT
            && transaction.type != UiTransaction.TransactionType.BOT_CONTRACT_DEACTIVATION
        )
            viewHolder.expandedFeeTitle.visible()
        else viewHolder.expandedFeeTitle.gone()

        // This compares against false, so a null placeholder hides both the expand and the
        // collapse buttons.
        if (transaction?.highlighted == false) viewHolder.expandButton.visible()
        else viewHolder.expandButton.gone()

        if (transaction?.highlighted == true) viewHolder.collapseButton.visible()
        else viewHolder.collapseButton.gone()
    }
}
