/*
 * Makes the whole layout a tap target that builds an "editionswitcher" URI with CoreApp's URI
 * builder and hands it to CoreApp's open for routing.
 */
package com.briterio.selectedition.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.briterio.base.CoreApp

class SelectEditionToggleLayout constructor(
        context: Context,
        attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    init {

        setOnClickListener {
            val app = CoreApp.from(it.context)
            val uri = app.uriBuilder.setPath("editionswitcher").build()
            app.open(it.context, uri)
        }
    }
}
