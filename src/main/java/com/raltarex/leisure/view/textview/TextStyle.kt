package com.raltarex.leisure.view.textview

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

import com.raltarex.leisure.helper.DataHelper

/**
 * Gives the text view the font, size and colour of the named text style of the design data. A
 * missing style leaves the view as its layout sets it, and so does a part of the style that
 * fails to load.
 */
internal fun TextView.applyTextStyle(name: String) {
    val style = DataHelper.design.text_style[name] ?: return
    try {
        // Throws when the file is missing or is not a font; the view keeps its typeface.
        typeface = Typeface.createFromFile(style.downloadedFile)
    } catch (_: Exception) {
    }
    // 0 is the model's default, meaning no size given.
    if (style.size > 0) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size)
    }
    try {
        // A null colour or one Color.parseColor cannot read throws, and the view keeps its colour.
        setTextColor(Color.parseColor(style.color))
    } catch (_: Exception) {
    }
}
