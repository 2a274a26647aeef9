/*
 * Shows a list of label and amount pairs, one row per pair, where a null amount means the value is
 * still loading. The binding and the count read items directly, so the caller must notify the
 * adapter after changing it for rows to update. Each bind sets the label, an accessibility
 * description, and either a progress bar or the formatted amount.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.util.formatAmount
import app.util.gone
import app.util.visible
import com.prirotia.R
import java.util.Locale

class WidgetValueAdapter : RecyclerView.Adapter<WidgetValueAdapter.WidgetValueViewHolder>() {

    /**
     * first is the label and second the amount; null marks a row still waiting for its value.
     */
    var items: MutableList<Pair<String, Double?>> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetValueViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_widget_value, parent, false)
        return WidgetValueViewHolder(view)
    }

    override fun onBindViewHolder(holder: WidgetValueViewHolder, position: Int) {
        val item = items[position]

        val amountStr: String?
        val view = holder.itemView

        // Built from the label, lowercased in the device locale with spaces turned to underscores,
        // so Max Load gives tv_max_load_multi_values_widget.
        view.findViewById<TextView>(ResourceIds.tv_amount_widget_value).contentDescription="tv_${item.first.lowercase(Locale.getDefault()).replace(
            ' ','_')}_multi_values_widget"
        val amount = item.second
        amountStr = amount?.formatAmount()

        view.findViewById<TextView>(ResourceIds.tv_lbl_widget_value).text = item.first
        // A missing amount is still loading: show the progress bar instead of the value
        if (amountStr == null) {
            // Both branches set the label colour and both views' visibility because holders are
            // recycled. A row that showed an amount must not keep it when rebound to a loading
            // item.
            view.findViewById<TextView>(ResourceIds.tv_lbl_widget_value).setTextColor(ContextCompat.getColor(view.context, R.color.grey_max_load_lbl))

            view.findViewById<ProgressBar>(ResourceIds.pb_amount_widget_value).visible()
            view.findViewById<TextView>(ResourceIds.tv_amount_widget_value).gone()
        } else {
            view.findViewById<TextView>(ResourceIds.tv_lbl_widget_value).setTextColor(ContextCompat.getColor(view.context, R.color.black))

            view.findViewById<ProgressBar>(ResourceIds.pb_amount_widget_value).gone()
            with(view.findViewById<TextView>(ResourceIds.tv_amount_widget_value)) {
                visible()
                text = amountStr
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holds no view references, so onBindViewHolder looks up its views with findViewById on each
     * bind.
     */
    class WidgetValueViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
