/*
 * Reads single attributes from a style resource: each getter passes one attribute to fromStyle,
 * which obtains a one-slot TypedArray, reads index 0 and recycles it; getStatusBarPadding reads
 * the platform's status bar height dimension.
 */
package com.briterio.base.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

object StyleUtil {

    @JvmStatic
    fun getColorFromStyle(context: Context, styleRes: Int, attr: Int, defaultColor: Int): Int =
        fromStyle(context, styleRes, attr) { getColor(0, defaultColor) }

    @JvmStatic
    fun getDrawableFromStyle(context: Context, styleRes: Int, attr: Int): Drawable? =
        fromStyle(context, styleRes, attr) { getDrawable(0) }

    @JvmStatic
    fun getStringFromStyle(context: Context, styleRes: Int, attr: Int): String? =
        fromStyle(context, styleRes, attr) { getString(0) }

    /** The height of the status bar, 0 when the system has none. */
    @JvmStatic
    fun getStatusBarPadding(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun <T> fromStyle(context: Context, styleRes: Int, attr: Int, read: TypedArray.() -> T): T {
        // The array holds only attr, so each reader uses index 0; the finally block recycles it
        // even when the read throws.
        val attributes = context.obtainStyledAttributes(styleRes, intArrayOf(attr))
        try {
            return attributes.read()
        } finally {
            attributes.recycle()
        }
    }
}
