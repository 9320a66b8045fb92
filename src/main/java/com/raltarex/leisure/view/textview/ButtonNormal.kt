package com.raltarex.leisure.view.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view that layouts use for their ButtonNormal texts,
 * in the "button" text style of the design data.
 */
class ButtonNormal @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // Runs after the super constructor applied the layout's attributes, so the design style
        // overrides them.
        applyTextStyle("button")
    }
}
