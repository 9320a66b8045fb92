package com.raltarex.leisure

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import java.io.File

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start: runs the launcher in Robolectric (the app's host here) against the backend
 * stand-in on iapp_url, lets it load, and writes what shows to target/start-screen.png. Not a test:
 * `mvn test` leaves it out; JUnit only carries Robolectric.
 */
object StartExample {
    @JvmStatic
    fun main(args: Array<String>) = runHost(Host::class.java)

    /** Runs the host's test in Robolectric, outside `mvn test`, and exits with its outcome. */
    fun runHost(host: Class<*>) {
        // Robolectric instruments the android-all jar itself rather than using preinstrumented
        // ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(host)
        result.failures.forEach { System.err.println(it.trace) }
        // Exit code 0 only when every test in the host passed. Each failure's trace goes to stderr
        // first.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Host {
        @Test
        fun start() {
            val screen = LeisureStart.productScreen().get()
            // Runs the pending main-looper work so the screen has loaded and been laid out.
            // Bitmap.createBitmap throws on a width or height of 0.
            shadowOf(Looper.getMainLooper()).idle()
            val view = screen.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target folder must already
            // exist.
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
