package com.raltarex.leisure.model

/**
 * The toolbar of a screen: its style (navigation_1 to navigation_6), title and colours.
 */
class NavigationBar {
    var style: String = ""
    /**
     * Null when the data gives no title.
     */
    var title: String? = null
    var text_color: ColorModel = ColorModel()
    var background_color: ColorModel = ColorModel()
}
