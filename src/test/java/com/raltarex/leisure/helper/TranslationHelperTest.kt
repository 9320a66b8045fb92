package com.raltarex.leisure.helper

import com.raltarex.leisure.LeisureStart

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationHelperTest {

    /**
     * Runs after every test, passing or not, so the state this test starts does not reach the next
     * test.
     */
    @After
    fun tearDown() = LeisureStart.stop()

    /** A key in the loaded translations wins over the Dutch default; a missing key gives the default. */
    @Test
    fun translationsWinOverTheDutchDefaults() {
        LeisureStart.backend()
        LeisureStart.productScreen()

        assertEquals("Kies je broodjes", TranslationHelper.bread_service_step_2_title)
        assertEquals("Geen producten geselecteerd", TranslationHelper.bread_payment_no_products_snackbar)
        assertEquals("Voorkeuren", TranslationHelper.settings_title)
        assertEquals("Taal", TranslationHelper.settings_language_title)

        // The getters read the map on every access.
        assertEquals("Inpaklijst", TranslationHelper.packing_list_title)
        // Writing straight into DataHelper.translations changes the next getter read, with no
        // reload in between.
        DataHelper.translations["packing_list_title"] = "Paklijst"
        assertEquals("Paklijst", TranslationHelper.packing_list_title)
    }
}
