// Stand-in for November Five's UI widgets (not served by any registry): a plain EditText.
package co.novemberfive.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class NoveEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
