/*
 * Pages frozen minting contracts into expandable RecyclerView rows. Each bind colours the row by
 * position parity and attaches the row and "more details" click listeners, which share one toggle
 * action. It then fills in the amounts, period and wallet fields, and nests a
 * MintingTransactionAdapter for the contract's payouts. Expansion state is read from the item
 * itself, so rebinding reproduces it.
 */
package app.smartcontract.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.contract.minting.FrozenMintingContract
import app.state.Parity
import app.ui.DateFormatter
import app.util.toDecimal2Digits
import com.prirotia.R

class SmartContractAdapter : PagingDataAdapter<FrozenMintingContract, SmartContractAdapter.SmartContractViewHolder>(
    TransactionDiffCallback() as DiffUtil.ItemCallback<FrozenMintingContract>
) {

    @JvmField
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartContractViewHolder {
        return SmartContractViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_smart_contract, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SmartContractViewHolder, position: Int) {
        val item = getItem(position)

        // Even and odd positions get alternating backgrounds, and the same colour is handed to
        // both click listeners.
        val parity = Parity.fromPosition(position)
        val colorRes = parity.colorRes

        // Built on each bind from this adapter, the holder and the position, and shared by both
        // listeners below, so either one toggles the same row.
        val toggleItemsAction = ToggleItemsAction(this, holder, position)

        // getItem yields null for a paging placeholder, and in that case nothing on the row is
        // bound.
        item?.let {
            with(holder.itemView) {

                setBackgroundColor(ContextCompat.getColor(context, colorRes))

                setOnClickListener(ActionClickListener(holder, colorRes, toggleItemsAction, it))

                findViewById<TextView>(R.id.tv_more_details_smart_contract)
                    .setOnClickListener(TxClickListener(holder, colorRes, toggleItemsAction, it))

                // The expanded flag drives both the extra-info section and the arrow rotation,
                // keeping them in step.
                findViewById<LinearLayout>(R.id.ll_additional_info_smart_contract).visibility =
                    if (it.isExpanded) View.VISIBLE else View.GONE

                findViewById<TextView>(R.id.tv_frozen_value_smart_contract).text =
                    it.frozen.toDecimal2Digits()

                findViewById<TextView>(R.id.tv_minted_value_smart_contract).text =
                    it.minted.toDecimal2Digits()

                findViewById<TextView>(R.id.tv_period_smart_contract).text =
                    context.getString(
                        R.string.lbl_smart_contract_period,
                        DateFormatter.formatDate(it.startTime),
                        DateFormatter.formatDate(it.endTime)
                    )

                findViewById<TextView>(R.id.tv_main_address_smart_contract).text =
                    it.mintingWalletAddress

                findViewById<TextView>(R.id.tv_minting_address_lbl_smart_contract).text =
                    it.mintingWalletAddressLabel

                // A fresh nested adapter is created on every bind, listing this contract's
                // payouts.
                findViewById<RecyclerView>(R.id.rv_minting_txs_item_smart_contract).adapter =
                    MintingTransactionAdapter(it.mintingTransactions)

                findViewById<ImageView>(R.id.ic_expand_smart_contract).rotation =
                    if (it.isExpanded) 180f else 0f
            }
        }
    }

    class SmartContractViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
