package com.raltarex.leisure.view.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view that layouts use for their SmallTitle texts,
 * in the "small_title" text style of the design data.
 */
class SmallTitle @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // Applied at creation only, so a view made earlier keeps the style it got.
        applyTextStyle("small_title")
    }
}
