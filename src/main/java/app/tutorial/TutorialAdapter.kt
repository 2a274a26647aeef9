/*
 * Shows one tutorial page per step: the item count is the number of sealed subclasses of
 * TutorialSteps, read through Kotlin reflection, and each bind looks the step up by position and
 * writes its message and image into the item_tutorial views. The holder stores nothing, so both
 * views are found again with findViewById on every bind.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ResourceIds
import com.prirotia.R
import com.prirotia.domain.tutorial.TutorialSteps

class TutorialAdapter : RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tutorial, parent, false)
        return TutorialViewHolder(view)
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        val step = TutorialSteps[position]
        holder.itemView.findViewById<TextView>(ResourceIds.tv_msg_item_tutorial).text = step.message
        holder.itemView.findViewById<ImageView>(ResourceIds.iv_img_item_tutorial)
            .setImageDrawable(step.image)
    }

    override fun getItemCount(): Int {
        // The lookup by position in onBindViewHolder must accept every index from zero to this
        // count minus one, or binding the last pages fails.
        return TutorialSteps::class.sealedSubclasses.size
    }

    class TutorialViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
