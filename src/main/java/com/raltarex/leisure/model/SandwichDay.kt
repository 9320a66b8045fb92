package com.raltarex.leisure.model

/**
 * A day that bread can be ordered for, with the products offered that day: its date as shown
 * ("maandag 14 december"), its short weekday ("ma") and its day of the month ("14").
 */
class SandwichDay {
    var selected: Boolean = false
    var date: String = ""
    var day_label: String = ""
    var day_number: String = ""
    /**
     * Each day holds its own product objects, so an amount set on one day stays on that day.
     */
    var products: MutableList<SandwichProduct> = ArrayList()
}
