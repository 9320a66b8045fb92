package com.raltarex.leisure.model

/**
 * An item of the side menu, with the button styles it shows when selected and when not.
 */
class NavigationItem {
    var local_id: Int = 0
    /**
     * Both are keys of the design's button_style map.
     */
    var button_style: String = ""
    var active_style: String = ""
}
