package com.raltarex.leisure.view.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view that layouts use for their DefaultNormal texts,
 * in the "text_default" text style of the design data.
 */
class DefaultNormal @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // Overrides the layout's font, size and colour wherever the "text_default" style sets
        // them.
        applyTextStyle("text_default")
    }
}
