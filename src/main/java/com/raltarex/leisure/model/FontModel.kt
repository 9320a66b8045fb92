package com.raltarex.leisure.model

import java.io.File

import com.raltarex.leisure.helper.DataHelper

/**
 * A text style of the design data: the font file, the size in sp and the colour.
 */
class FontModel {
    var font: String = ""
    /**
     * 0 means unset: applyTextStyle only sets a size above 0.
     */
    var size: Float = 0f
    /**
     * Null leaves the text colour as the layout sets it.
     */
    var color: String? = null

    // The font as the app keeps it; a font the app has not downloaded fails to load.
    val downloadedFile: File
        get() = File(DataHelper.getFile(font))
}
