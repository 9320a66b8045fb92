package com.raltarex.leisure.view.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view that layouts use for their MediumTitle texts,
 * in the "medium_title" text style of the design data.
 */
class MediumTitle @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // Read once in init; the design data has to be loaded before inflation.
        applyTextStyle("medium_title")
    }
}
