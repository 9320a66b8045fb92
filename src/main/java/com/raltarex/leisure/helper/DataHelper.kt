package com.raltarex.leisure.helper

import java.io.File

import com.raltarex.leisure.R
import com.raltarex.leisure.model.AppConfig
import com.raltarex.leisure.model.DefaultColors
import com.raltarex.leisure.model.Design
import com.raltarex.leisure.model.Navigation
import com.raltarex.leisure.model.NavigationBar

import nl.alverex.wemalibrary.globalContext

/**
 * The app data that the backend sends as JSON: texts, design, navigation, logos and colours.
 * The start of the app fills it; the helpers read it.
 */
object DataHelper {
    const val POSITION_LEFT = "left"

    var translations: HashMap<String, String> = HashMap()
    var design = Design()
    var navigation = Navigation()
    var config = AppConfig()
    var staticNavigationBar = NavigationBar()
    var defaultColors = DefaultColors()

    /**
     * A file that the design data names (a border image, a font): the app's own copy when it has
     * one, else its address at the backend.
     */
    fun getFile(name: String): String {
        val file = File(globalContext.filesDir, name)
        // Only a regular file counts, so a directory of that name falls back to the backend
        // address.
        if (name != "" && file.isFile) {
            return file.absolutePath
        }
        // No separator is added here, so the name is appended to iapp_url exactly as the design
        // data gives it.
        return globalContext.getString(R.string.iapp_url) + name
    }
}
