/*
 * Shows a list of map categories the user can filter, sized to its contents and animated in and
 * out by scaling and fading. onFinishInflate inflates the layout and prepares the RecyclerView, so
 * setup must be called after inflation; otherwise mRecyclerView is null and the !! calls throw.
 * setup then builds a CategoryFilterAdapter from the filtered categories and limits the list
 * height to the screen.
 */
package com.briterio.fullmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import com.briterio.fullmap.R
import com.briterio.fullmap.view.adapter.CategoryFilterAdapter
import com.briterio.pois.model.database.entity.Category

class CategoryFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

	private var mRecyclerView: RecyclerView? = null
	private var mAdapter: CategoryFilterAdapter? = null

	fun setup(categories: List<Category>): Boolean {

		// Sorts by priority, with ties broken by name, then keeps only categories with showMarker
		// set and type "poi"; filtering after sorting keeps that order.
		val filtered = categories
				.sortedWith(compareBy({ it.priority }, { it.name }))
				.filter { it.showMarker && it.type == "poi" }

		mAdapter = CategoryFilterAdapter(context, filtered)
		mRecyclerView?.adapter = mAdapter

		// Limit height
		val availableHeight = ScreenUtils.getHeightPx(context) - ScreenUtils.dp2px(context, 72F)
		val requestedHeight = (ScreenUtils.dp2px(context, 48F) * mAdapter!!.itemCount).toFloat()

		val layoutParams = mRecyclerView!!.layoutParams

		// Each row is taken as 48dp, and the list may use the screen height minus 72dp. For
		// example, if 48dp is 144px and 72dp is 216px on a 1920px screen, 10 rows ask for 1440px
		// and get it, while 15 rows ask for 2160px and are capped at 1704px.
		layoutParams.height = if (requestedHeight > availableHeight) {
			availableHeight.toInt()
		}
		else {
			requestedHeight.toInt()
		}

		mRecyclerView!!.layoutParams = layoutParams

		// True when at least one category passed the filter.
		return filtered.isNotEmpty()
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		LayoutInflater.from(context).inflate(R.layout.fullmap_view_filter, this, true)

		mRecyclerView = findViewById(R.id.listview)
		mRecyclerView?.setHasFixedSize(true)
		mRecyclerView?.layoutManager = LinearLayoutManager(context)
	}

	fun runHideAnimation() {
		visibility = VISIBLE
		scaleX = 1F
		scaleY = 1F

		val view = this

		ViewCompat
				.animate(this)
				.scaleX(0.85F)
				.scaleY(0.85F)
				.alpha(0F)
				.setInterpolator(AccelerateInterpolator())
				.setStartDelay(0)
				.setDuration(150L)
				.withEndAction { view.visibility = INVISIBLE }
	}

	fun runShowAnimation() {
		// Puts the pivot near the top-right corner: for a 400x600 view it is (380, 30), so the
		// view grows out from there.
		ViewCompat.setPivotX(this, width * 0.95F)
		ViewCompat.setPivotY(this, height * 0.05F)
		visibility = VISIBLE
		scaleX = 0.85F
		scaleY = 0.85F
		alpha = 0F

		ViewCompat.animate(this)
				.scaleX(1F)
				.scaleY(1F)
				.alpha(1F)
				.setInterpolator(DecelerateInterpolator())
				.setStartDelay(0)
				.setDuration(150L)
	}
}
