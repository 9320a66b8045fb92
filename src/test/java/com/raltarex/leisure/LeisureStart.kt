package com.raltarex.leisure

import android.os.Looper

import backend.BackendServer

import com.raltarex.leisure.controller.SplashScreen
import com.raltarex.leisure.controller.more.bread_service.request.second_screen.CoreBreadServiceProductScreen

import java.nio.file.Paths

import nl.alverex.api.ApiHelper
import nl.alverex.api.Router
import nl.alverex.wemalibrary.VolleyHelper

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app's start for tests: the backend stand-in in-process with its seed and leisure data, and
 * the launcher loading from it. Every test that reads TranslationHelper starts here first, so the
 * texts are taken from the loaded translations.
 */
object LeisureStart {
    var backend: BackendServer? = null

    fun backend(): BackendServer {
        // Port 0 lets the system pick a free port; the real one is read back from the server.
        val server = BackendServer(0, Paths.get("stubs/backend/seed.txt")).start()
        backend = server
        // Router drops the trailing slash, so this gives ".../call" and the like.
        Router.baseUrl = "http://127.0.0.1:${server.port()}/"
        return server
    }

    fun stop() {
        backend?.stop()
        backend = null
        // Reset so later tests go back to iapp_url.
        Router.baseUrl = null
    }

    /** Lets Volley's threads run and the main looper deliver, until [done] or 10 s. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling the main looper delivers what Volley's threads have posted, and the sleep
            // gives those threads time to run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails the test when done is still false after the 10 s.
        assertTrue("timed out", done())
    }

    /** Starts the launcher and lets it load; returns it, finished or not. */
    fun launch(): SplashScreen {
        // A fresh request queue, delivering to this test's main looper (ApiHelper reads its
        // settings through an activity, the first time).
        Robolectric.buildActivity(LeisureActivity::class.java).setup()
        ApiHelper.volleyHelper = VolleyHelper()
        return Robolectric.buildActivity(SplashScreen::class.java).setup().get()
    }

    /** Starts the launcher against the backend and opens the screen it starts, after [loaded]. */
    fun productScreen(loaded: () -> Unit = {}): ActivityController<CoreBreadServiceProductScreen> {
        val splash = launch()
        awaitUntil { splash.isFinishing }
        // The intent the splash screen started; the screen is built from it.
        val next = shadowOf(splash).nextStartedActivity
        assertNotNull(next)
        // Runs before the screen is created, so the screen sees what it changes.
        loaded()
        val screen = Robolectric.buildActivity(CoreBreadServiceProductScreen::class.java, next).setup()
        // Lets work the screen posted during setup run before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
