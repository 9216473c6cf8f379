// Stand-in for November Five's UI utils (not served by any registry): the members the app calls.
package co.novemberfive.android.ui.util

import android.view.View

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

/** Sets the named sides only; the others keep their padding. */
fun View.setPaddingK(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) =
    setPadding(left, top, right, bottom)
