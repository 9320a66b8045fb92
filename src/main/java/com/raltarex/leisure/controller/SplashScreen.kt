package com.raltarex.leisure.controller

import android.content.Intent
import android.os.Bundle

import com.android.volley.VolleyError

import com.raltarex.leisure.LeisureActivity
import com.raltarex.leisure.R
import com.raltarex.leisure.controller.more.bread_service.request.second_screen.CoreBreadServiceProductScreen
import com.raltarex.leisure.helper.BreadServiceHelper
import com.raltarex.leisure.helper.DataHelper
import com.raltarex.leisure.model.AppDataModel
import com.raltarex.leisure.model.BreadServiceDaysModel

import nl.alverex.api.ApiHelper
import nl.alverex.wemalibrary.ERROR
import nl.alverex.wemalibrary.showCustomSnackbar

/**
 * The launcher: loads the app data and the bread service offer from the backend, then opens the
 * bread order's product screen. Without the backend it says so and stays.
 */
class SplashScreen : LeisureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splashscreen)

        // The calls run in sequence. The bread service is requested only after the app data has
        // come back.
        ApiHelper.doCustomCall(hashMapOf("action" to "getAppData"), AppDataModel::class.java, { response ->
            val appData = response as AppDataModel
            // Stored before any next screen opens, because later screens read their texts and
            // design from DataHelper.
            DataHelper.translations = appData.translations
            DataHelper.design = appData.design
            DataHelper.navigation = appData.navigation
            DataHelper.config = appData.config
            DataHelper.staticNavigationBar = appData.static_navigation_bar
            DataHelper.defaultColors = appData.default_colors
            // Reached only on success, so the product screen never opens without app data.
            loadBreadService()
        }, ::showError)
    }

    private fun loadBreadService() {
        ApiHelper.doCustomCall(hashMapOf("action" to "getBreadServiceDays"), BreadServiceDaysModel::class.java, { response ->
            BreadServiceHelper.selectedDays = (response as BreadServiceDaysModel).days
            // A new order starts with repeat off, so amounts count for the selected day only.
            BreadServiceHelper.repeatDays = false
            startActivity(Intent(this, CoreBreadServiceProductScreen::class.java))
            // Finishing drops the splash, so going back from the product screen does not return
            // here.
            finish()
        }, ::showError)
    }

    /**
     * Both calls share this handler. It shows a message and nothing retries the load.
     */
    private fun showError(error: VolleyError) {
        // Read from the map, as TranslationHelper would: it fills all its texts once, and before the
        // data has loaded that would keep the defaults for good.
        showCustomSnackbar(DataHelper.translations["something_went_wrong"] ?: "Er is iets fout gegaan", ERROR)
    }
}
