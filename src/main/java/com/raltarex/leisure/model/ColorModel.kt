package com.raltarex.leisure.model

/**
 * A colour of the design data: a solid colour (color_1), a gradient from color_1 to color_2 in
 * the given direction (type "gradient"), or no colour (type "none").
 */
class ColorModel {
    /**
     * Empty by default, so a colour the data leaves out is neither "gradient" nor "none".
     */
    var type: String = ""
    var direction: String = ""
    var color_1: String = ""
    var color_2: String = ""
}
