/*
 * Drives the bread-order product screen in Robolectric by tapping its buttons, then reads both the
 * views and BreadServiceHelper.selectedDays, the shared day list the screen edits. Every test
 * calls backend() in setUp, opens the screen through LeisureStart.productScreen and calls stop()
 * in tearDown. The helpers scroll and let a frame pass before reaching into RecyclerView holders,
 * because a holder exists only once its row has been laid out. On the first two days product 0
 * costs €0,60 and product 2 costs €1,25, which the totals below add up.
 */
package com.raltarex.leisure.controller.more.bread_service.request.second_screen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView

import java.time.Duration

import com.raltarex.leisure.LeisureStart
import com.raltarex.leisure.controller.more.bread_service.request.third_screen.CoreSandwichOrderOverview
import com.raltarex.leisure.helper.BreadServiceHelper

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class CoreBreadServiceProductScreenTest {
    private lateinit var screen: CoreBreadServiceProductScreen

    @Before
    fun setUp() {
        LeisureStart.backend()
    }

    @After
    fun tearDown() = LeisureStart.stop()

    // Long enough for a frame, so the lists lay out their changes.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the list is
     * scrolled to the row and a frame passes first; the cast would fail on null.
     */
    private fun product(position: Int): CoreProductAdapter.ViewHolder {
        screen.binding.productList.scrollToPosition(position)
        idle()
        return screen.binding.productList.findViewHolderForAdapterPosition(position) as CoreProductAdapter.ViewHolder
    }

    private fun tapDay(position: Int) {
        (screen.binding.dayList.findViewHolderForAdapterPosition(position) as CoreBreadServiceOverviewDayAdapter.ViewHolder)
            .binding.dayBtn.performClick()
        idle()
    }

    /**
     * Fetches the holder again for each tap, since a rebind after a change can put the row in a
     * different holder.
     */
    private fun plus(position: Int, times: Int = 1) = repeat(times) { product(position).binding.controlPanel.plusBtn.performClick() }

    private fun minus(position: Int) = product(position).binding.controlPanel.minBtn.performClick()

    /**
     * Amounts of one day's products in list order, read straight from the shared model.
     */
    private fun amounts(day: Int) = BreadServiceHelper.selectedDays[day].products.map { it.amount }

    private fun next() {
        screen.binding.nextBtn.performClick()
        idle()
    }

    /**
     * Gives null when no snackbar card is on screen.
     */
    private fun snackbar(): String? = screen.findViewById<View>(android.R.id.content)
        .findViewById<View>(nl.alverex.wemalibrary.R.id.snackbar_cardview)
        ?.findViewById<TextView>(nl.alverex.wemalibrary.R.id.snackbar_text)?.text?.toString()

    /** Drawn for real, so that the back arrow's colour shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backArrowTakesTheMenuColourAndTheDayListSelectsTheTappedDay() {
        screen = LeisureStart.productScreen().get()
        val arrow = screen.binding.toolbar.parentViewToolbar.navigationIcon!!
        val bitmap = Bitmap.createBitmap(arrow.intrinsicWidth, arrow.intrinsicHeight, Bitmap.Config.ARGB_8888)
        arrow.setBounds(0, 0, bitmap.width, bitmap.height)
        arrow.draw(Canvas(bitmap))
        // Only fully opaque pixels are compared, which leaves out the transparent background and
        // the arrow's anti-aliased edges.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertEquals(setOf(Color.WHITE), pixels.filter { Color.alpha(it) == 255 }.toSet())

        assertEquals(listOf("ma", "di", "wo").size, screen.binding.dayList.adapter!!.itemCount)
        // The first day starts selected.
        assertEquals(listOf(true, false, false), BreadServiceHelper.selectedDays.map { it.selected })

        tapDay(2)
        assertEquals(listOf(false, false, true), BreadServiceHelper.selectedDays.map { it.selected })
        assertEquals(BreadServiceHelper.selectedDays[2], BreadServiceHelper.daySelected)
        assertEquals(2, screen.selectedPosition)
        assertEquals(3, screen.binding.productList.adapter!!.itemCount)
        assertEquals("Heel bruinbrood", product(2).binding.productName.text.toString())
    }

    @Test
    fun oneDayShowsItsDateInsteadOfTheDayListAndRepeat() {
        // The block runs before the screen is built; clearing the subList view removes days 1 and
        // 2 from the backing list, so one day is left.
        screen = LeisureStart.productScreen { BreadServiceHelper.selectedDays.subList(1, 3).clear() }.get()
        assertEquals(View.GONE, screen.binding.dayList.visibility)
        assertEquals(View.VISIBLE, screen.binding.dayLabel.visibility)
        assertEquals(BreadServiceHelper.selectedDays[0].date, screen.binding.dayLabel.text.toString())
        assertEquals(View.GONE, screen.binding.repeatSwitch.visibility)
        assertEquals(View.GONE, screen.binding.repeatLabel.visibility)
    }

    @Test
    fun plusAndMinusSetTheAmountAndTheTotal() {
        screen = LeisureStart.productScreen().get()
        plus(0, 2)
        plus(2)
        assertEquals("2", product(0).binding.controlPanel.amount.text.toString())
        // 2 × €0,60 + 1 × €1,25 = €2,45.
        assertEquals("€2,45 incl. btw", screen.binding.totalPrice.text.toString())

        minus(0)
        // Minus on a product at 0 keeps it at 0, so the amounts are 1, 0, 1 and the total is €0,60
        // + €1,25 = €1,85.
        minus(1)
        assertEquals(listOf(1, 0, 1, 0, 0), amounts(0))
        assertEquals("€1,85 incl. btw", screen.binding.totalPrice.text.toString())

        // Amounts on other days count too.
        tapDay(1)
        plus(2)
        // €1,85 from day 0 plus €1,25 from day 1 gives €3,10.
        assertEquals("€3,10 incl. btw", screen.binding.totalPrice.text.toString())
    }

    @Test
    fun repeatCopiesTheSelectedDayAndLaterChangesStayOnOneDay() {
        screen = LeisureStart.productScreen().get()
        plus(0, 2)
        screen.binding.repeatSwitch.performClick()
        idle()
        // Day 2 ends up with the same five amounts as day 0, although it offered three products
        // before the copy.
        assertEquals(listOf(2, 0, 0, 0, 0), amounts(1))
        assertEquals(listOf(2, 0, 0, 0, 0), amounts(2))
        // Three days, each with 2 × €0,60.
        assertEquals("€3,60 incl. btw", screen.binding.totalPrice.text.toString())

        // With repeat on, a change counts for every day.
        plus(1)
        assertEquals(listOf(2, 1, 0, 0, 0), amounts(2))

        screen.binding.repeatSwitch.performClick()
        idle()
        tapDay(1)
        plus(0)
        assertEquals(listOf(2, 1, 0, 0, 0), amounts(0))
        assertEquals(listOf(3, 1, 0, 0, 0), amounts(1))
        assertEquals(listOf(2, 1, 0, 0, 0), amounts(2))
        // The copies are separate objects, which is why day 1 can change alone once repeat is off.
        assertNotSame(BreadServiceHelper.selectedDays[0].products[0], BreadServiceHelper.selectedDays[2].products[0])
    }

    @Test
    fun nextStepsDayByDayThenOpensTheOverviewOrSaysNothingIsChosen() {
        screen = LeisureStart.productScreen().get()
        // Without repeat, next moves the selection to the following day until the last day.
        next()
        assertEquals(BreadServiceHelper.selectedDays[1], BreadServiceHelper.daySelected)
        next()
        assertEquals(listOf(false, false, true), BreadServiceHelper.selectedDays.map { it.selected })

        next()
        // On the last day, with no amount on any day, next shows this message and starts nothing.
        assertEquals("Geen producten geselecteerd", snackbar())
        assertNull(shadowOf(screen).nextStartedActivity)

        plus(1)
        next()
        assertEquals(CoreSandwichOrderOverview::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun withRepeatNextOpensTheOverviewFromAnyDay() {
        screen = LeisureStart.productScreen().get()
        screen.binding.repeatSwitch.performClick()
        // With repeat on, next skips stepping through the days and goes straight to the check for
        // chosen products.
        next()
        assertEquals("Geen producten geselecteerd", snackbar())

        plus(0)
        next()
        assertEquals(CoreSandwichOrderOverview::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
