/*
 * Shows a list of editions as rows inflated from a layout and tracks one selected edition. Each
 * row's click stores the clicked edition as selected, passes it to the optional listener, then
 * redraws every row so the selection highlight moves.
 */
package com.briterio.selectedition.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briterio.edition.model.database.entity.Edition
import com.briterio.selectedition.R

class ChildEditionRecyclerViewAdapter(var editions: List<Edition>) : RecyclerView.Adapter<ChildEditionViewHolder>() {

    var clickListener: ((Edition) -> Unit)? = null
    var selectedEdition: Edition? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildEditionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.selectedition_intake_li_edition, parent, false)

        return ChildEditionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChildEditionViewHolder, position: Int) {
        holder.bind(editions[position], selectedEdition) {
            selectedEdition = it
            clickListener?.invoke(it)

            // Every row is rebound because the row that was selected before, at any position, must
            // drop its highlight.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return editions.count()
    }

}
