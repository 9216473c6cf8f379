/*
 * Wraps a full-width EditText in a FrameLayout, copying three platform attributes from the
 * layout's XML onto it at construction; text reads the field's current content as a String.
 */
package com.briterio.intake.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

/**
 * A form field: an EditText that takes the hint, inputType and imeOptions of the layout.
 */
class FormFieldView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val editText = EditText(context)

    val text: String get() = editText.text.toString()

    init {
        // The indexes 0, 1 and 2 below follow this array's order; a missing inputType falls back
        // to plain text and a missing imeOptions to unspecified.
        val fieldAttrs = intArrayOf(android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions)
        context.obtainStyledAttributes(attrs, fieldAttrs).apply {
            editText.hint = getText(0)
            editText.inputType = getInt(1, InputType.TYPE_CLASS_TEXT)
            editText.imeOptions = getInt(2, EditorInfo.IME_ACTION_UNSPECIFIED)
            recycle()
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
