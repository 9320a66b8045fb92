/*
 * Checks the launcher through LeisureStart in Robolectric: after backend() the product screen
 * opens with the loaded data, and without it a snackbar shows and the splash stays. Every test
 * ends with LeisureStart.stop() in tearDown.
 */
package com.raltarex.leisure.controller

import android.view.View
import android.widget.TextView

import com.raltarex.leisure.LeisureStart
import com.raltarex.leisure.helper.BreadServiceHelper
import com.raltarex.leisure.helper.DataHelper

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @After
    fun tearDown() = LeisureStart.stop()

    /** The launcher loads the app data and the offered days, then the product screen shows them. */
    @Test
    fun launcherLoadsAndOpensTheProductScreen() {
        LeisureStart.backend()
        val screen = LeisureStart.productScreen().get()

        assertEquals("#B5651D", DataHelper.defaultColors.primary_color.color_1)
        // Three offered days with five, five and three products; the product screen tests rely on
        // these sizes.
        assertEquals(listOf(5, 5, 3), BreadServiceHelper.selectedDays.map { it.products.size })
        // A delta of 0.0 demands exactly 0.6 for the first product of the first day.
        assertEquals(0.6, BreadServiceHelper.selectedDays[0].products[0].price.double, 0.0)
        assertEquals("Kies je broodjes", screen.binding.toolbar.toolbarTitle.text.toString())
        assertEquals(3, screen.binding.dayList.adapter!!.itemCount)
        assertEquals(5, screen.binding.productList.adapter!!.itemCount)
    }

    /**
     * Without the backend the launcher shows the library's snackbar and stays; a start with the
     * backend after it shows the loaded texts.
     */
    @Test
    fun backendDownGivesTheMessageAndALaterStartTheLoadedTexts() {
        val splash = LeisureStart.launch()
        val content = splash.findViewById<View>(android.R.id.content)
        // The snackbar appears some time after launch, so the test waits for its card before
        // reading it.
        LeisureStart.awaitUntil { content.findViewById<View>(nl.alverex.wemalibrary.R.id.snackbar_cardview) != null }
        val card = content.findViewById<View>(nl.alverex.wemalibrary.R.id.snackbar_cardview)
        assertEquals("Er is iets fout gegaan",
            card.findViewById<TextView>(nl.alverex.wemalibrary.R.id.snackbar_text).text.toString())
        // A failed load neither finishes the splash nor starts another activity.
        assertFalse(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        LeisureStart.backend()
        val screen = LeisureStart.productScreen().get()
        assertEquals("Kies je broodjes", screen.binding.toolbar.toolbarTitle.text.toString())
    }
}
