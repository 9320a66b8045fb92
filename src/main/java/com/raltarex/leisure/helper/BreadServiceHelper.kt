package com.raltarex.leisure.helper

import android.app.Activity

import com.raltarex.leisure.model.SandwichDay

/**
 * The state of the bread-order wizard, shared by its steps.
 */
object BreadServiceHelper {
    // The wizard's open steps, so a finished order can close them all.
    var wizard: MutableList<Activity> = ArrayList()
    // The days ordered for, each with its products and amounts.
    var selectedDays: MutableList<SandwichDay> = ArrayList()
    // The day whose products show.
    lateinit var daySelected: SandwichDay
    // Whether the products of the selected day count for every day.
    var repeatDays: Boolean = false
}
