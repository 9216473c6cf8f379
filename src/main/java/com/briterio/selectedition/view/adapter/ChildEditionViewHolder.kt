/*
 * Binds one edition row. The item view must be a ChildEditionView or the cast throws; the row is
 * marked selected by comparing identifiers, and a click reports its edition.
 */
package com.briterio.selectedition.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briterio.edition.model.database.entity.Edition
import com.briterio.selectedition.view.ChildEditionView

class ChildEditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(edition: Edition, selectedEdition: Edition?, clickListener: (Edition) -> Unit) {
        val childEditionView = itemView as ChildEditionView
        childEditionView.bind(edition)

        // The match is by route_identifier, not object identity, so a different Edition instance
        // with the same identifier also shows as selected.
        childEditionView.isSelected = edition.route_identifier == selectedEdition?.route_identifier
        itemView.setOnClickListener { clickListener(edition) }
    }

}
