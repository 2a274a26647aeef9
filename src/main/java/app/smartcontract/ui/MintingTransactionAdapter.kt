/*
 * Shows a fixed list of minting payouts in a RecyclerView, with one inflated row per entry.
 * Binding writes the formatted date and a plus-prefixed two-decimal value. It then picks the text
 * colour and icon from the completion flag, so finished and pending payouts look different.
 */
package app.smartcontract.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.contract.minting.MintingTransaction
import app.ui.DateFormatter
import app.util.toDecimal2Digits
import com.prirotia.R

/**
 * Rows mirror this list as it was passed in; the adapter sends no change notifications of its own.
 */
class MintingTransactionAdapter(
    private val mintingTransactions: List<MintingTransaction>
) : RecyclerView.Adapter<MintingTransactionAdapter.MintingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MintingViewHolder {
        return MintingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_minting_transaction_smart_contract,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: MintingViewHolder, position: Int) {
        val mintingTransaction = mintingTransactions[position]

        with(holder.itemView) {
            findViewById<TextView>(R.id.tv_minting_date_tx_smart_contract).text =
                DateFormatter.formatDateTime(mintingTransaction.date)
            findViewById<TextView>(R.id.tv_minting_value_tx_smart_contract).text =
                context.getString(
                    R.string.lbl_plus_with_value,
                    mintingTransaction.value.toDecimal2Digits()
                )

            // Declared as a val and assigned in both branches, so the compiler ensures an icon is
            // chosen before it is set below.
            val imageId: Int

            // Each branch sets both text colours, because a recycled row keeps the colour of
            // whatever payout it showed before.
            if (mintingTransaction.complete) {
                val colorRes = ContextCompat.getColor(context, R.color.transaction_minting_color)

                findViewById<TextView>(R.id.tv_minting_value_tx_smart_contract).setTextColor(colorRes)
                findViewById<TextView>(R.id.tv_minting_lbl_tx_smart_contract).setTextColor(colorRes)
                imageId = R.drawable.ic_minting
            } else {
                val colorRes = ContextCompat.getColor(context, R.color.black)

                findViewById<TextView>(R.id.tv_minting_value_tx_smart_contract).setTextColor(colorRes)
                findViewById<TextView>(R.id.tv_minting_lbl_tx_smart_contract).setTextColor(colorRes)
                imageId = R.drawable.ic_tx_in_progress
            }

            findViewById<ImageView>(R.id.ic_minting_icon_tx_smart_contract).setImageResource(imageId)
        }
    }

    /**
     * The row count equals the list size, so an empty list shows no rows.
     */
    override fun getItemCount() = mintingTransactions.size

    class MintingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
