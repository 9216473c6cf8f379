// Stand-in for November Five's UI widgets (not served by any registry): a plain TextView.
package co.novemberfive.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NoveTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
