/*
 * Shows a document preview URL in a WebView, under a toolbar whose colours, title and size come
 * from intent extras. The optional download URL decides whether a download button appears, and
 * that button hands the file to the system DownloadManager. onCreate reads the extras into fields
 * before setupDesign and setupPdfWebView run, and the menu callbacks read those same fields later.
 * A progress dialog is shown when loading starts and hidden once a page finishes with a non-null
 * original URL.
 */
package nl.alverex.controller

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.File
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.SUCCESS
import nl.alverex.wemalibrary.showCustomSnackbar
import nl.alverex.wemalibrary.databinding.PdfWebviewLibraryBinding

class PdfWebView : ApplicationActivity() {

    private lateinit var binding: PdfWebviewLibraryBinding

    private var previewUrl: String = ""
    private var downloadUrl: String = ""
    /**
     * -1 means no toolbar colour was passed; setupDesign applies any other value.
     */
    private var toolbarColor: Int = -1
    /**
     * 0 means no title colour was passed, so setupDesign, onPrepareOptionsMenu and the button tint
     * skip it.
     */
    private var toolbarTitleTextColor: Int = 0
    /**
     * Size in sp used when no "toolbarTitleTextSize" extra is given.
     */
    private var toolbarTitleTextSize: Float = 24f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfWebviewLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Blanks the activity title so the toolbar shows only customTitle's text, read from the
        // "toolbarTitle" extra.
        title = ""
        binding.customTitle.text = intent.getStringExtra("toolbarTitle") ?: ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra keeps the field's current value, so a missing URL stays "" and a missing
        // colour stays at its sentinel.
        previewUrl = intent.getStringExtra("previewUrl") ?: previewUrl
        downloadUrl = intent.getStringExtra("downloadUrl") ?: downloadUrl
        toolbarColor = intent.getIntExtra("toolbarColor", toolbarColor)
        toolbarTitleTextColor = intent.getIntExtra("toolbarTitleTextColor", toolbarTitleTextColor)
        toolbarTitleTextSize = intent.getFloatExtra("toolbarTitleTextSize", toolbarTitleTextSize)
        setupDesign()
        setupPdfWebView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The download button is added only when a non-blank download URL was passed, so
        // R.id.download_btn may be absent from the menu.
        if (downloadUrl.isNotBlank()) {
            menuInflater.inflate(R.menu.pdf_webview_menu, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (toolbarTitleTextColor != 0) {
            // The lookups are null-safe because the menu has no download item when no download URL
            // was given.
            menu?.findItem(R.id.download_btn)?.let { menuItem ->
                menuItem.icon?.mutate()?.let { drawable ->
                    drawable.setTint(toolbarTitleTextColor)
                    // mutate() gives this item its own drawable, so the tint does not change other
                    // users of the same icon resource.
                    menuItem.icon = drawable
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.download_btn) {
            downloadFile()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupDesign() {
        if (toolbarColor != -1)
            binding.toolbar.setBackgroundColor(toolbarColor)

        if (toolbarTitleTextColor != 0) {
            binding.toolbar.setTitleTextColor(toolbarTitleTextColor)
            binding.customTitle.setTextColor(toolbarTitleTextColor)
            binding.toolbar.setNavigationIconTint(toolbarTitleTextColor)
        }

        // A zero or negative size extra leaves the layout's own text size.
        if (toolbarTitleTextSize > 0f)
            binding.customTitle.textSize = toolbarTitleTextSize
    }

    private fun downloadFile() {
        if (downloadUrl.isNotEmpty()) {
            val fileName = getFileName()
            // Wi-Fi or mobile data is allowed, including metered networks but not roaming, and the
            // file is saved to the public Downloads folder under the name from getFileName.
            val request = DownloadManager.Request(Uri.parse(downloadUrl))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(false)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

            (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            showCustomSnackbar(getString(R.string.download_started), SUCCESS)
        }
    }

    private fun getFileName(): String {
        val nameParts = listOfNotNull(
            (intent.getStringExtra("title") ?: "Document").replace("[\\\\/:*?\"<>|]".toRegex(), ""),
            MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(File("${Uri.parse(downloadUrl).path}")).toString()
            ).ifEmpty { null }
        ).takeIf { it.isNotEmpty() }

        return nameParts?.joinToString(".") ?: "Document"
    }

    private fun setupPdfWebView() {
        DialogHelper.showProgressDialog()
        // JavaScript and pinch zoom are turned on for the page loaded from previewUrl.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.setSupportZoom(true)

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reload the preview until the page reports an original URL
                if (view?.originalUrl == null)
                    binding.webview.loadUrl(previewUrl)
                else
                    DialogHelper.hideProgressDialog()
            }
        }
        binding.webview.loadUrl(previewUrl)
    }
}
