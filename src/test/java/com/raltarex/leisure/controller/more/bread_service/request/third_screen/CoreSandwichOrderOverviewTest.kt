/*
 * Sets two amounts in BreadServiceHelper.selectedDays after the product screen has loaded them,
 * then builds the overview activity directly and checks its sections and total. Day 1 has no
 * amount, so it gets no section.
 */
package com.raltarex.leisure.controller.more.bread_service.request.third_screen

import android.widget.TextView

import com.raltarex.leisure.LeisureStart
import com.raltarex.leisure.R
import com.raltarex.leisure.helper.BreadServiceHelper

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreSandwichOrderOverviewTest {

    @After
    fun tearDown() = LeisureStart.stop()

    /** The overview lists, per day, the products with an amount, and the total of all days. */
    @Test
    fun overviewListsTheChosenProductsPerDayAndTheTotal() {
        LeisureStart.backend()
        LeisureStart.productScreen()
        val days = BreadServiceHelper.selectedDays
        days[0].products[0].amount = 2
        days[2].products[2].amount = 1

        val overview = Robolectric.buildActivity(CoreSandwichOrderOverview::class.java).setup().get()
        val sections = overview.binding.itemList
        assertEquals(2, sections.childCount)
        assertEquals(days[0].date, sections.getChildAt(0).findViewById<TextView>(R.id.day_label).text.toString())
        // Each line is the amount × the name followed by the line total: 2 × €0,60 = €1,20.
        assertEquals("2 × Wit bolletje  €1,20", sections.getChildAt(0).findViewById<TextView>(R.id.description).text.toString())
        assertEquals(days[2].date, sections.getChildAt(1).findViewById<TextView>(R.id.day_label).text.toString())
        assertEquals("1 × Heel bruinbrood  €2,95", sections.getChildAt(1).findViewById<TextView>(R.id.description).text.toString())
        // €1,20 + €2,95 over both sections.
        assertEquals("€4,15 incl. btw", overview.binding.totalPrice.text.toString())
    }
}
