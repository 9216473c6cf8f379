/*
 * Shows one child edition as a grid tile with its alias and app icon. bind fills the content from
 * an Edition, and setSelected swaps the background and the text style to mark the chosen tile.
 * Both use the view binding that onFinishInflate creates, so the layout must finish inflating
 * first.
 */
package com.briterio.selectedition.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.application.util.TypefaceUtils
import co.novemberfive.android.collections.bindable.view.IBindableView
import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.edition.model.database.entity.Edition
import com.briterio.selectedition.databinding.SelecteditionIntakeLiEditionBinding
import com.squareup.picasso.Picasso

class ChildEditionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IBindableView<Edition> {

    private lateinit var binding: SelecteditionIntakeLiEditionBinding

    /**
     * The binding is created here because child views only exist after inflation; calling bind or
     * setSelected earlier would hit an uninitialized lateinit property.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = SelecteditionIntakeLiEditionBinding.bind(this)
    }

    override fun bind(model: Edition) {

        binding.txtName.text = model.edition_alias

        // The icon URL is requested for an 80dp size converted to pixels, so a screen with density
        // factor 2 asks for about 160 pixels.
        val url = model.app_icon?.getUrl(ScreenUtils.dp2px(context, 80f).toInt())

        if (url != null) {
            Picasso.get().load(url).into(binding.imgAppIcon)
        } else {
            // Clearing the image keeps a reused tile from showing the icon of the edition it
            // showed before.
            binding.imgAppIcon.setImageResource(0)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // The branch sets the background as a side effect and yields the style id that the text
        // colour and typeface lookups below use.
        val styleId = if (selected) {

            binding.imageContainer.background = StyleUtil.getDrawableFromStyle(context, R.style.edition_switcher_selector, android.R.attr.background)
            R.style.edition_switcher_name_selected
        } else {

            binding.imageContainer.background = null
            R.style.edition_switcher_name_unselected
        }

        // Opaque white is used when the style defines no text colour.
        binding.txtName.setTextColor(StyleUtil.getColorFromStyle(context, styleId, android.R.attr.textColor, Color.WHITE))

        val typeFace = StyleUtil.getStringFromStyle(context, styleId, co.novemberfive.android.library.ui.R.attr.typeface)

        // When the style defines no typeface, the tile keeps whatever typeface it had before, so
        // selecting and then deselecting can leave the selected typeface in place.
        if (!TextUtils.isEmpty(typeFace)) {

            binding.txtName.typeface = TypefaceUtils.load(context, typeFace!!)
        }
    }
}
