package com.raltarex.leisure.view.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view that layouts use for their LargeTitle texts,
 * in the "large_title" text style of the design data.
 */
class LargeTitle @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // Runs after the layout's attributes are applied, so the design style takes precedence
        // over them.
        applyTextStyle("large_title")
    }
}
