/*
 * Shows one row of the "more" menu list, filled from a TabbarItem. onFinishInflate creates the
 * view binding and tints the icon, so it must run before bind, which reads that binding. bind sets
 * the title and then the icon, which comes from a local drawable, a remote image, or both. It then
 * sets a click listener that runs the item's action and records the selection in analytics.
 */
package com.briterio.base.tabs.more

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.application.util.getDrawable
import co.novemberfive.android.collections.bindable.view.IBindableView
import co.novemberfive.android.ui.util.getActivity
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.databinding.MainListitemMoreBinding
import com.briterio.base.tabs.TabbarItem
import com.briterio.base.util.StyleUtil
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

class MoreListItem : LinearLayout, IBindableView<TabbarItem> {
    private lateinit var binding: MainListitemMoreBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MainListitemMoreBinding.bind(this)

        // Update the color
        val bgColor = StyleUtil.getColorFromStyle(context, R.style.menu_listitem_more, android.R.attr.background, Color.WHITE)
        // The tint is the background colour of the menu_listitem_more style, or white when the
        // style has none.
        binding.imgIcon.setColorFilter(bgColor)
    }

    override fun bind(model: TabbarItem) {
        // Update title
        binding.txtTitle.text = model.title

        // Update icon
        binding.imgIcon.setImageResource(0)
        // The local icon is looked up by a prefixed name, so iconName "home" loads the drawable
        // "ico_menu_home".
        model.iconName?.let {
            binding.imgIcon.setImageDrawable( context.getDrawable("ico_menu_" + it) )
        }
        // Clears the padding left by an earlier bind of this reused view, because only the
        // remote-image path below adds padding.
        binding.imgIcon.setPadding(0,0,0,0)

        // Cancels any load still pending from an earlier bind, so a late image cannot land on this
        // reused row.
        Picasso.get().cancelRequest(binding.imgIcon)
        model.iconUrl?.let { imgSet ->
            imgSet.getUrl( ScreenUtils.dp2px( context, 40f ).toInt() )?.let { url ->

                // Apply padding
                ScreenUtils.dp2px(context, 14f).roundToInt().let { padding ->
                    binding.imgIcon.setPadding(padding,padding,padding,padding)
                }

                Picasso.get()
                        .load(url)
                        .into(binding.imgIcon)
            }
        }

        // Update action
        setOnClickListener {
            val activity = getActivity()
            // Uses the hosting activity when one is found, and falls back to the view's own
            // context otherwise.
            val context = activity ?: context

            model.executeAction(context)

            // Analytics
            Analytics.getAnalytics().trackMenuMoreItemSelected(model.id.toString(), model.title)
        }
    }
}
