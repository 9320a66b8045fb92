package nl.alverex.controller

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.glide.slider.library.SliderLayout
import com.jsibbold.zoomage.ZoomageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import java.io.File
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.openFullScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The library's screens: the PDF preview, the YouTube player and the full-screen images. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @After
    fun tearDown() {
        DialogHelper.hideProgressDialog()
        Glide.tearDown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun pdf(vararg extras: Pair<String, Any>): PdfWebView {
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfWebView::class.java)
        extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String) }
        return Robolectric.buildActivity(PdfWebView::class.java, intent).setup().get()
    }

    @Test
    fun pdfScreenShowsThePreviewAndDownloadsUnderTheTitle() {
        val activity = pdf("toolbarTitle" to "Verslag", "title" to "Jaar/verslag 2024",
            "previewUrl" to "https://example.nl/preview?doc=1", "downloadUrl" to "https://example.nl/files/verslag.pdf")
        assertEquals("https://example.nl/preview?doc=1",
            shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals("Verslag", activity.findViewById<TextView>(R.id.custom_title).text.toString())

        assertTrue(shadowOf(activity).clickMenuItem(R.id.download_btn))
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertEquals("Jaarverslag 2024.pdf", request.title.toString())
        assertEquals("https://example.nl/files/verslag.pdf", request.uri.toString())
        assertEquals("Jaarverslag 2024.pdf", File(request.destination.path!!).name)
        idle()
        val snackbar = activity.findViewById<View>(R.id.snackbar_cardview)
        assertEquals("Download gestart", snackbar.findViewById<TextView>(R.id.snackbar_text).text.toString())

        // An address without an extension gives the bare title; an opaque toolbar colour fills the toolbar.
        val bare = pdf("title" to "Tarieven", "downloadUrl" to "https://files.example.nl/download/4711", "toolbarColor" to 0xFFB5651D.toInt())
        assertTrue(shadowOf(bare).clickMenuItem(R.id.download_btn))
        assertEquals("Tarieven", shadowOf(downloads.getRequest(downloads.requestCount - 1L)).title.toString())
        assertEquals(0xFFB5651D.toInt(), (bare.findViewById<View>(R.id.toolbar).background as ColorDrawable).color)
    }

    @Test
    fun pdfScreenWithoutDownloadHasNoDownloadButtonAndGoesBackWithHome() {
        val activity = pdf("previewUrl" to "https://example.nl/preview")
        assertSame(activity, globalContext)
        assertNull(shadowOf(activity).optionsMenu.findItem(R.id.download_btn))
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun videoScreenCuesTheVideoAndResizesWithTheOrientation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), YoutubeFullScreen::class.java).putExtra("video", "dQw4w9WgXcQ")
        val controller = Robolectric.buildActivity(YoutubeFullScreen::class.java, intent).setup()
        val player = controller.get().findViewById<View>(R.id.youTube_player_view)
        // The player starts once the network is there.
        val network = controller.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        idle()
        val webView = generateSequence(listOf(player)) { views ->
            views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().first()
        val bridge = shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        idle()
        bridge.sendReady()
        idle()
        assertEquals("javascript:cueVideo('dQw4w9WgXcQ',0.0)", shadowOf(webView).lastLoadedUrl)

        val density = controller.get().resources.displayMetrics.density
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        var params = player.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height)
        assertEquals((70 * density).toInt(), params.marginEnd)

        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        params = player.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height)
        assertEquals(0, params.marginEnd)
    }

    @Test
    fun fullScreenShowsOneZoomableImageOrASliderOfSeveral() {
        val activity = pdf()
        val image = File("src/main/res/drawable-xxhdpi/success.png").absolutePath
        activity.window.decorView.openFullScreen(listOf(image))
        idle()
        var dialog = ShadowDialog.getLatestDialog() as FullImageScreen
        assertEquals(View.VISIBLE, dialog.findViewById<ZoomageView>(R.id.single_img).visibility)
        assertEquals(View.GONE, dialog.findViewById<SliderLayout>(R.id.slider).visibility)
        dialog.findViewById<View>(R.id.close_btn).performClick()
        assertTrue(!dialog.isShowing)

        activity.window.decorView.openFullScreen(listOf(image, image, image))
        idle()
        dialog = ShadowDialog.getLatestDialog() as FullImageScreen
        val slider = dialog.findViewById<SliderLayout>(R.id.slider)
        assertEquals(View.GONE, dialog.findViewById<ZoomageView>(R.id.single_img).visibility)
        assertEquals(3, (slider.getChildAt(0) as ViewPager).adapter!!.count)
        (slider.getChildAt(0) as ViewPager).currentItem = 2
        assertEquals(2, slider.currentPosition)
    }
}
