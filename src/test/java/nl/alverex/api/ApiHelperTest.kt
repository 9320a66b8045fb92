/*
 * Robolectric tests of ApiHelper against an in-process BackendServer seeded from a file. setUp
 * starts the server on a free port, points Router.baseUrl at it, builds a PdfWebView activity,
 * clears the progress dialog and installs a new VolleyHelper. Requests run on Volley threads and
 * their callbacks arrive through the main looper, so each test calls awaitUntil, which idles the
 * looper until a callback has set a flag. Session tokens, device ids and push profiles live in
 * SharedPreferences and in the server's state, and tests check both. One test swaps baseUrl to a
 * raw HttpServer that answers every request with an empty JSON object.
 */
package nl.alverex.api

import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import backend.BackendServer
import com.android.volley.VolleyError
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Paths
import nl.alverex.controller.PdfWebView
import nl.alverex.model.DefaultModel
import nl.alverex.model.LocalFile
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.alverex.wemalibrary.VolleyHelper
import nl.alverex.wemalibrary.globalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The backend client against the stand-in in stubs/backend, started in-process. */
@RunWith(RobolectricTestRunner::class)
class ApiHelperTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // Port 0 makes the server take a free port, which port() reports for the base URL.
        backend = BackendServer(0, Paths.get("stubs/backend/seed.txt")).start()
        Router.baseUrl = "http://127.0.0.1:${backend.port()}/"
        // An activity is built before any call; the dialog and snackbar checks look into it
        // through globalContext.
        Robolectric.buildActivity(PdfWebView::class.java).setup()
        DialogHelper.hideProgressDialog()
        // Each test gets a new VolleyHelper assigned to ApiHelper.
        ApiHelper.volleyHelper = VolleyHelper()
    }

    @After
    fun tearDown() {
        DialogHelper.hideProgressDialog()
        backend.stop()
        // baseUrl is cleared so that no later test reaches a stopped server.
        Router.baseUrl = null
    }

    /** Lets Volley's threads run and the main looper deliver, until [done] or 10 s. */
    private fun awaitUntil(done: () -> Boolean) {
        // Callbacks must arrive within 10 s of the start.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idle runs tasks queued on the main looper, where Volley delivers results; the sleep
            // gives its worker threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // done is checked once more, so a timeout fails with "timed out".
        assertTrue("timed out", done())
    }

    /**
     * "absent" tells a key that was never stored apart from one stored as an empty string.
     */
    private fun pref(key: String) = SharedPreferenceHelper.getPreferenceString(key, "absent")

    @Test
    fun pushProfileIsRegisteredFilledClearedAndUpdated() {
        // Each call raises steps by one, so each wait covers exactly one more callback.
        var steps = 0
        ApiHelper.registerDeviceProfile { steps++ }
        awaitUntil { steps == 1 }
        val id = pref(SharedPreferenceHelper.DEVICE_TOKEN_ID)
        // The id saved in preferences must match a profile on the server. That profile is the
        // server's live object, so later assertions see its changes.
        val profile = backend.pushProfile(id)
        assertNotNull(profile)

        ApiHelper.appendPushToken("token-a") { steps++ }
        awaitUntil { steps == 2 }
        assertEquals(listOf("token-a"), profile.tokens)
        ApiHelper.clearPushTokens { steps++ }
        awaitUntil { steps == 3 }
        assertTrue(profile.tokens.isEmpty())
        ApiHelper.updateDeviceProfile(mapOf("language" to "nl")) { steps++ }
        awaitUntil { steps == 4 }
        assertEquals("{\"language\":\"nl\"}", profile.profile)

        // Registering again stores a new id in place of the old one.
        ApiHelper.registerDeviceProfile { steps++ }
        awaitUntil { steps == 5 }
        assertFalse(id == pref(SharedPreferenceHelper.DEVICE_TOKEN_ID))
    }

    @Test
    fun loginStoresTheSessionLogoutEndsItAndTheProgressDialogCloses() {
        DialogHelper.showProgressDialog()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        var userId: String? = null
        // The callback receives the user id, and the login also closes the progress dialog opened
        // above.
        ApiHelper.login("demo@example.nl", "Welkom123", "leisure") { userId = it }
        awaitUntil { userId != null }
        assertEquals("1", userId)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val token = pref(SharedPreferenceHelper.SESSION_TOKEN)
        assertEquals("demo@example.nl", backend.sessionUser(token).name)

        var loggedOut = false
        ApiHelper.logout("leisure") { loggedOut = true }
        awaitUntil { loggedOut }
        assertNull(backend.sessionUser(token))
        // Logout stores an empty session token rather than removing the key.
        assertEquals("", pref(SharedPreferenceHelper.SESSION_TOKEN))

        var reset = false
        ApiHelper.forgotPassword("demo@example.nl", "leisure") { reset = true }
        awaitUntil { reset }
        assertTrue(backend.passwordResetRequested("demo@example.nl"))
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndClosesTheDialog() {
        DialogHelper.showProgressDialog()
        // The callback must not run. Only the dialog closing and the snackbar text show that the
        // failure was handled.
        ApiHelper.login("demo@example.nl", "wrong", "leisure") { throw AssertionError("logged in") }
        awaitUntil { !ShadowDialog.getLatestDialog().isShowing }
        val content = globalContext.findViewById<View>(android.R.id.content)
        awaitUntil { content.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("Gebruikersnaam of wachtwoord onjuist",
            content.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The failed login never wrote a session token, so the default is returned.
        assertEquals("absent", pref(SharedPreferenceHelper.SESSION_TOKEN))
    }

    @Test
    fun aLoginAnswerWithNeitherUserNorErrorShowsTheGeneralFailure() {
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // "{}" is 2 bytes, matching the declared content length; it has neither a user nor an
        // error.
        empty.createContext("/") { exchange -> exchange.sendResponseHeaders(200, 2); exchange.responseBody.use { it.write("{}".toByteArray()) } }
        empty.start()
        Router.baseUrl = "http://127.0.0.1:${empty.address.port}/"
        try {
            val content = globalContext.findViewById<View>(android.R.id.content)
            // Both login overloads, with and without the extra map, must show the general failure
            // message.
            val logins = listOf<() -> Unit>(
                { ApiHelper.login("demo@example.nl", "Welkom123", "leisure") { throw AssertionError("logged in") } },
                { ApiHelper.login("demo@example.nl", "Welkom123", "leisure", HashMap()) { throw AssertionError("logged in") } })
            logins.forEach { login ->
                DialogHelper.showProgressDialog()
                login()
                // Both conditions are awaited because the dialog can close before the snackbar
                // appears. With no snackbar, the safe call gives the string "null", so the wait
                // continues.
                awaitUntil { !ShadowDialog.getLatestDialog().isShowing &&
                    content.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString() == "Er is iets fout gegaan" }
            }
        } finally {
            empty.stop(0)
        }
    }

    @Test
    fun regularAndCustomCallsSendTheSessionAndCustomErrorsReachTheirHandler() {
        var loggedIn = false
        ApiHelper.login("demo@example.nl", "Welkom123", "leisure") { loggedIn = true }
        awaitUntil { loggedIn }

        var regular: DefaultModel? = null
        // getUser runs after a completed login, and the returned user has id 1.
        ApiHelper.doRegularCall(hashMapOf("action" to "getUser")) { regular = it }
        awaitUntil { regular != null }
        assertEquals("1", regular!!.user!!.get_id())

        var custom: Any? = null
        ApiHelper.doCustomCall(hashMapOf("action" to "getUser"), DefaultModel::class.java, { custom = it }, {})
        awaitUntil { custom != null }
        assertEquals("1", (custom as DefaultModel).user!!.get_id())

        var error: VolleyError? = null
        // An unknown action must reach the error handler and must never reach the success
        // callback.
        ApiHelper.doCustomCall(hashMapOf("action" to "noSuchCall"), DefaultModel::class.java,
            { throw AssertionError("answered") }, { error = it })
        awaitUntil { error != null }
        // The VolleyError carries the server's 404 response.
        assertEquals(404, error!!.networkResponse.statusCode)
    }

    @Test
    fun anUploadedFileIsStoredAndItsPathReturned() {
        // Robolectric's MimeTypeMap has no jpg mapping until it is added here.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val bytes = ByteArray(300) { it.toByte() }
        var path: String? = null
        ApiHelper.uploadFile("leisure", LocalFile("photo.jpg", bytes)) { path = it }
        awaitUntil { path != null }
        assertTrue(path!!.endsWith(".jpg"))
        assertTrue(URL(path).readBytes().contentEquals(bytes))

        var plain: String? = null
        // A name without an extension is still uploaded, and its bytes come back unchanged from
        // the returned URL.
        ApiHelper.uploadFile("leisure", LocalFile("notes", bytes)) { plain = it }
        awaitUntil { plain != null }
        assertTrue(URL(plain).readBytes().contentEquals(bytes))
    }
}
