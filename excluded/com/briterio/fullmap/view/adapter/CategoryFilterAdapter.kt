/*
 * Binds each category to a row with its trimmed name and a checkbox that shows whether the
 * category is included on the map. Excluded category ids are read from UserPreferences once, when
 * the adapter is built, and kept in excludedCategoryList. Every checkbox change edits that list
 * and writes the whole list back to UserPreferences.
 */
package com.briterio.fullmap.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.model.preferences.UserPreferences
import com.briterio.fullmap.R
import com.briterio.fullmap.databinding.FullmapLiCategoryBinding
import com.briterio.pois.model.database.entity.Category

class CategoryFilterAdapter(context: Context, private val items: List<Category>) : RecyclerView.Adapter<CategoryFilterAdapter.ItemViewHolder>() {

	private var excludedCategoryList: MutableList<String> = UserPreferences.getExcludedMapCategories(context).toMutableList()

	class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val binding: FullmapLiCategoryBinding = FullmapLiCategoryBinding.bind(itemView)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fullmap_li_category, parent, false))
	}

	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		val item = items[position]
		holder.binding.txtTitle.text = item.name?.trim()

		// Clears the listener left on a recycled row first, so that setting isChecked for the new
		// item does not fire the previous item's listener and change its exclusion.
		holder.binding.checkboxIncludeCategory.setOnCheckedChangeListener(null)
		holder.binding.checkboxIncludeCategory.isChecked = !excludedCategoryList.contains(item.id)
		holder.binding.checkboxIncludeCategory.setOnCheckedChangeListener { checkbox, checked ->
			with(excludedCategoryList) {
				// A checked box means the category is included, so its id leaves the excluded
				// list; unchecking adds the id.
				if (checked) remove(item.id)
				else add(item.id)
			}
			UserPreferences.setExcludedMapCategories(checkbox.context, excludedCategoryList)
		}
	}


	override fun getItemCount() = items.size
}
