package com.raltarex.leisure

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.raltarex.leisure.helper.DesignHelper

import nl.alverex.wemalibrary.ApplicationActivity

/**
 * Base activity of the app's screens: the library's activity, with the design of the app data.
 */
open class LeisureActivity : ApplicationActivity() {

    /**
     * Forwards to DesignHelper so every screen shares one design setup. Views left out are passed
     * on as null.
     */
    fun setupStaticDesign(parentView: View, borderImage: ImageView? = null, toolbar: Toolbar? = null, toolbarTitle: TextView? = null) {
        DesignHelper.setupStaticDesign(parentView, borderImage, toolbar, toolbarTitle)
    }

    /**
     * showBackButton defaults to true, so a screen that leaves it out gets a back button.
     */
    fun setupStaticToolbar(toolbarText: TextView? = null, title: String? = null, showBackButton: Boolean = true) {
        DesignHelper.setupStaticToolbar(toolbarText, title, showBackButton)
    }
}
