// Stand-in for November Five's application utils (not served by any registry): the member the app calls.
package co.novemberfive.android.application.util

import android.content.Context
import android.graphics.Typeface

object TypefaceUtils {

    private val cache = HashMap<String, Typeface>()

    /** Loads the font file of that name from the app's assets, once. */
    @JvmStatic
    fun load(context: Context, name: String): Typeface =
        cache.getOrPut(name) { Typeface.createFromAsset(context.assets, name) }
}
