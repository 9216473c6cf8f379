// Stand-in for November Five's application utils (not served by any registry): the member the app calls.
package co.novemberfive.android.application.util

import android.content.Context
import android.util.TypedValue

object ScreenUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
