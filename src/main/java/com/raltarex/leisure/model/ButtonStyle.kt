package com.raltarex.leisure.model

/**
 * A button style of the design data: corner radius and border width in dp, background and border
 * colour.
 */
class ButtonStyle {
    /**
     * Null when the style gives no corner radius.
     */
    var corner_radius: Int? = null
    var background_color: ColorModel = ColorModel()
    var border: Border = Border()

    class Border {
        var width: Int = 0
        // A plain colour string, so a border cannot take a gradient.
        var color_1: String = ""
    }
}
