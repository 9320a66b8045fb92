package com.raltarex.leisure.helper

/**
 * App state shared by the screens.
 */
object BaseHelper {
    // The local_id of the menu item whose screen shows.
    var selectedMenuIdentifier = 0
}
