/*
 * Wraps the app's backend calls as Volley POST requests whose JSON replies are parsed into model
 * objects and handed to callbacks. Every GsonRequest here carries the X-App-Token header and an
 * X-App-Session-Token. That session token is either the default read from resources at start or
 * the one saved in SharedPreferenceHelper after login. The push-profile calls share the profile id
 * that registerDeviceProfile stores under DEVICE_TOKEN_ID, so registration must finish before
 * appendPushToken, clearPushTokens or updateDeviceProfile can send a real id. Login saves the
 * session token that the general and custom calls read later, logout blanks it, and file upload
 * uses a multipart request instead.
 */
package nl.alverex.api

import android.util.Log
import android.webkit.MimeTypeMap
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.HashMap
import java.util.Random
import nl.alverex.model.DefaultModel
import nl.alverex.model.LocalFile
import nl.alverex.model.PushResponse
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.GsonRequest
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.MultipartRequest
import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.SharedPreferenceHelper
import nl.alverex.wemalibrary.VolleyHelper
import nl.alverex.wemalibrary.encryptPassword
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.showSnackbar

/**
 * Kotlin creates this single instance on first access, and the init block reads globalContext at
 * that moment, so globalContext must already be set before anything touches ApiHelper.
 */
object ApiHelper {

    /**
     * Every request in this object goes onto this queue; since it is a var, it can be replaced,
     * and calls made afterwards use the new one.
     */
    var volleyHelper: VolleyHelper = VolleyHelper()
    var appId: String
    var appToken: String
    /**
     * Holds the default session token from resources; login never overwrites this field, so calls
     * that send it directly keep sending the default even after a login.
     */
    var sessionToken: String

    init {
        appId = globalContext.getString(R.string.app_id)
        appToken = globalContext.getString(R.string.app_token)
        sessionToken = globalContext.getString(R.string.default_session)
    }

    /**
     * Asks the server to create a push profile and stores the returned insertID under
     * DEVICE_TOKEN_ID; the handler runs only when the parsed reply is non-null, and only after the
     * id has been saved.
     */
    fun registerDeviceProfile(completionHandler: () -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["action"] = "registerPushProfile"
        volleyHelper.addToRequestQueue(
            GsonRequest(
                Request.Method.POST,
                Router.pushUrl,
                PushResponse::class.java,
                hashMap,
                hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to ApiHelper.sessionToken),
                Response.Listener { responseData ->
                    responseData?.let { response ->
                        SharedPreferenceHelper.savePreferenceString(
                            SharedPreferenceHelper.DEVICE_TOKEN_ID,
                            response.data.insertID
                        )
                        completionHandler()
                    }
                }
            )
        )
    }

    /**
     * Works like the one-argument form, but writes both app headers into the caller's map,
     * replacing any values under those names, so the passed map is changed and any extra headers
     * in it are sent too.
     */
    fun registerDeviceProfile(headers: HashMap<String, String>, completionHandler: () -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["action"] = "registerPushProfile"

        headers["X-App-Token"] = appToken
        headers["X-App-Session-Token"] = sessionToken

        volleyHelper.addToRequestQueue(
            GsonRequest(
                Request.Method.POST,
                Router.pushUrl,
                PushResponse::class.java,
                hashMap,
                headers,
                Response.Listener { responseData ->
                    responseData?.let { response ->
                        SharedPreferenceHelper.savePreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, response.data.insertID)
                        completionHandler()
                    }
                }
            )
        )
    }

    /**
     * Links a push service token to the stored profile id; if no profile was ever registered, the
     * id falls back to an empty string. Unlike the register calls, the handler runs without
     * looking at the reply.
     */
    fun  appendPushToken(pushwooshId: String, completionHandler: () -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["action"] = "appendPushToken"
        hashMap["push_profile_id"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "")
        hashMap["push_token"] = pushwooshId
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.pushUrl, PushResponse::class.java, hashMap, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to ApiHelper.sessionToken), Response.Listener {
            Log.e("DEVICE_TOKEN", "PUSH TOKEN APPENDED")
            completionHandler()
        }))

    }

    /**
     * Asks the server to drop the tokens tied to the stored profile id; the handler likewise runs
     * without checking the reply.
     */
    fun clearPushTokens(completionHandler: () -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["action"] = "clearPushTokens"
        hashMap["push_profile_id"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "")
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.pushUrl, PushResponse::class.java, hashMap, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to ApiHelper.sessionToken), Response.Listener {
            Log.e("DEVICE_TOKEN", "PUSH TOKENS CLEARED")
            completionHandler()
        }))
    }

    /**
     * Sends the given object serialised by Gson as a JSON string in the push_profile parameter, so
     * an object whose only field is lang = "nl" becomes {"lang":"nl"}. The session header here is
     * the default field.
     */
    fun updateDeviceProfile(pushProfile : Any, completionHandler: () -> Unit ) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["action"] = "updatePushProfile"
        hashMap["push_profile_id"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "")
        val jsonObject = Gson().toJson(pushProfile)
        hashMap["push_profile"] = jsonObject
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.pushUrl, PushResponse::class.java, hashMap, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to ApiHelper.sessionToken), Response.Listener {
            responseData ->
            responseData?.let {
                response ->
                completionHandler()
            }
        }))
    }

    /**
     * Differs from the form above in the session header, which is the token saved after login,
     * with the default field passed as the fallback. The app headers are written into the caller's
     * map.
     */
    fun updateDeviceProfile(pushProfile : Any, headers: HashMap<String, String>, completionHandler: () -> Unit ) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["action"] = "updatePushProfile"
        hashMap["push_profile_id"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.DEVICE_TOKEN_ID, "")
        val jsonObject = Gson().toJson(pushProfile)
        hashMap["push_profile"] = jsonObject

        headers["X-App-Token"] = appToken
        headers["X-App-Session-Token"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, sessionToken)

        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.pushUrl, PushResponse::class.java, hashMap, headers, Response.Listener {
            responseData ->
            responseData?.let {
                response ->
                completionHandler()
            }
        }))
    }

    /**
     * Posts the user name and the password, passed first through encryptPassword, to the security
     * URL with the default session token. Success needs both a null error and a non-null user; the
     * new session token is then saved and the handler receives the user's id.
     */
    fun login(mail: String, password: String, module: String, completionHandler: (String) -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["module"] = module
        hashMap["action"] = "login"
        hashMap["user_name"] = mail
        hashMap["user_pass"] = password.encryptPassword()

        volleyHelper.addToRequestQueue( GsonRequest(Request.Method.POST, Router.securityUrl, DefaultModel::class.java,
            hashMap, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to ApiHelper.sessionToken), Response.Listener {
                response->
                if(response.error == null && response.user != null) {
                    // Saved before the handler runs, so any call made inside the handler already
                    // reads the new token from preferences.
                    SharedPreferenceHelper.savePreferenceString(SharedPreferenceHelper.SESSION_TOKEN, response.app_session_token!!)
                    DialogHelper.hideProgressDialog()
                    completionHandler(response.user!!.get_id())
                }
                else {
                DialogHelper.hideProgressDialog()
                // This branch also runs when error is null but user is null, and then the general
                // failure text shows.
                (response.error ?: "Er is iets fout gegaan").showSnackbar(INFO)
                }
        }))
    }

    /**
     * Follows the same success and failure flow as the form above, but the app headers are written
     * into the caller's map, which is changed by the call.
     */
    fun login(mail: String, password: String, module: String, headers: HashMap<String,String>, completionHandler: (String) -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["module"] = module
        hashMap["action"] = "login"
        hashMap["user_name"] = mail
        hashMap["user_pass"] = password.encryptPassword()

        headers["X-App-Token"] = appToken
        headers["X-App-Session-Token"] = sessionToken


        volleyHelper.addToRequestQueue( GsonRequest(Request.Method.POST, Router.securityUrl, DefaultModel::class.java,
            hashMap, headers, Response.Listener {
                response->
                if(response.error == null && response.user != null) {
                    SharedPreferenceHelper.savePreferenceString(SharedPreferenceHelper.SESSION_TOKEN, response.app_session_token!!)
                    DialogHelper.hideProgressDialog()
                    completionHandler(response.user!!.get_id())
                }
                else {
                    DialogHelper.hideProgressDialog()
                    // This branch also runs when error is null but user is null, and then the general
                    // failure text shows.
                    (response.error ?: "Er is iets fout gegaan").showSnackbar(INFO)
                }
            }))
    }

    /**
     * Ends the session using the saved token, falling back to the default session string from
     * resources. Only an error-free reply blanks the saved token and calls the handler; the
     * progress dialog is hidden in both cases.
     */
    fun logout(module: String, completionHandler: () -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["module"] = module
        hashMap["action"] = "logout"


        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.securityUrl, DefaultModel::class.java, hashMap, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, globalContext.getString(R.string.default_session))), Response.Listener { response ->
            if (response.error == null) {
                SharedPreferenceHelper.savePreferenceString(SharedPreferenceHelper.SESSION_TOKEN, "")
                completionHandler()
            }
            DialogHelper.hideProgressDialog()
        }))
    }

    /**
     * Requests a password reset for the given user name. On an error, the server's message is
     * shown and the handler is not called; in both cases the progress dialog is hidden afterwards.
     */
    fun forgotPassword(mail: String, module: String, completionHandler: () -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["module"] = module
        hashMap["action"] = "app_password_reset"
        hashMap["user_name"] = mail

        volleyHelper.addToRequestQueue(
            GsonRequest(
                Request.Method.POST,
                Router.securityUrl,
                DefaultModel::class.java,
                hashMap,
                hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to ApiHelper.sessionToken),
                Response.Listener { response ->
                    if(response.error == null) completionHandler()
                    else response.error!!.showSnackbar(INFO)
                    DialogHelper.hideProgressDialog()
                }))
    }

    /**
     * General endpoint call: the caller builds the whole parameter map and gets the reply parsed
     * as DefaultModel. The session header is read from preferences on each call, so it follows the
     * latest login or logout.
     */
    fun doRegularCall(params: HashMap<String, String>, completionHandler: (DefaultModel) -> Unit) {
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.url, DefaultModel::class.java, params, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, sessionToken)), Response.Listener {
            response ->
            completionHandler(response)
        }))
    }

    /**
     * Same as above, but the two app headers are added to the caller's header map, replacing
     * whatever the caller put under those names.
     */
    fun doRegularCall(params: HashMap<String, String>, header : HashMap<String, String> ,completionHandler: (DefaultModel) -> Unit) {
        header["X-App-Token"] = appToken
        header["X-App-Session-Token"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, sessionToken)

        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.url, DefaultModel::class.java, params, header, Response.Listener { response->completionHandler(response) }))
    }

    /**
     * Parses the reply into the given Type, so a generic type built with reflection can be passed;
     * the handler receives it as Any and must cast it back.
     */
    fun doCustomCall(params: HashMap<String, String>, clazz: Type, completionHandler: (Any) -> Unit) {
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.url, clazz, params, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, sessionToken)), Response.Listener {
            response ->
            completionHandler(response)
        }))
    }

    /**
     * Lets the caller choose the URL as well as extra headers; the app headers are written into
     * the passed map.
     */
    fun doCustomCall(url: String, params: HashMap<String, String>, headers: HashMap<String, String>, clazz: Type, completionHandler: (Any) -> Unit) {
        headers["X-App-Token"] = appToken
        headers["X-App-Session-Token"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, sessionToken)
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, url, clazz, params, headers, Response.Listener { response->completionHandler(response) }))
    }

    /**
     * Adds an error listener, so failures that Volley reports reach errorHandler as a VolleyError.
     */
    fun doCustomCall(params: HashMap<String, String>, clazz: Type, completionHandler: (Any) -> Unit, errorHandler: (VolleyError) -> Unit) {
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, Router.url, clazz, params, hashMapOf("X-App-Token" to ApiHelper.appToken, "X-App-Session-Token" to SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, sessionToken)), Response.Listener {
            response ->
            completionHandler(response)
        }, Response.ErrorListener {  error -> errorHandler(error) }))
    }


    /**
     * Combines a custom URL and caller headers with the error callback; the passed header map is
     * changed.
     */
    fun doCustomCall(url: String, params: HashMap<String, String>, headers: HashMap<String, String>, clazz: Type, completionHandler: (Any) -> Unit, errorHandler: (VolleyError) -> Unit) {
        headers["X-App-Token"] = appToken
        headers["X-App-Session-Token"] = SharedPreferenceHelper.getPreferenceString(SharedPreferenceHelper.SESSION_TOKEN, sessionToken)
        volleyHelper.addToRequestQueue(GsonRequest(Request.Method.POST, url, clazz, params, headers, Response.Listener { response->completionHandler(response) }, Response.ErrorListener {  error -> errorHandler(error) }))
    }

    /**
     * Read from resources on each access rather than stored in a field.
     */
    val iappUrl : String
        get() = globalContext.getString(R.string.iapp_url)

    /**
     * Uploads one file as a multipart POST, with module and action as text fields and the bytes
     * under the part name file. The reply body is decoded as UTF-8 JSON and the handler receives
     * data.file_path; if parsing or reading that path throws, a general failure snackbar shows and
     * the handler is not called.
     */
    fun uploadFile(module: String, localFile: LocalFile, completionHandler: (String) -> Unit) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["module"] = module
        hashMap["action"] = "uploadFiles"

        val multipartRequest = object : MultipartRequest(Request.Method.POST, Router.uploadUrl,
            Response.Listener {
                    response ->
                val resultResponse = String(response.data, Charsets.UTF_8)
                try {
                    completionHandler(Gson().fromJson(resultResponse, DefaultModel::class.java).data.file_path)
                }
                catch (ex: Exception) {
                    "Er is iets fout gegaan".showSnackbar(INFO)
                }

                // Runs after both outcomes, so a failed parse still leaves the raw reply body in
                // the log.
                Log.e("response", resultResponse)
            }) {

            override fun getParams(): Map<String, String> {
                return hashMap
            }

            // Built when Volley asks for the body; localFile.byteArray must be non-null by then,
            // because a null array throws at this point.
            override fun getByteData(): Map<String, DataPart> {
                val params = HashMap<String, DataPart>()
                // Everything from the last "." to the end, dot included, so "photo.jpg" gives
                // ".jpg"; a name with no dot has no extension.
                var extensionImg = if (localFile.fileName.contains(".")) localFile.fileName.substring(localFile.fileName.lastIndexOf(".")) else ""
                // The part name is seven random bytes plus the original extension; the MIME type
                // is looked up from the extension without its dot, and an extension MimeTypeMap
                // does not know is sent as plain bytes.
                params["file"] = DataPart(generateString()+extensionImg, localFile.byteArray!!, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionImg.replace(".", "")) ?: "application/octet-stream")
                return params
            }
        }
        // Gives the upload a 100000 ms (100 second) timeout with zero retries and a backoff
        // multiplier of 1, so a slow upload is never sent a second time.
        multipartRequest.retryPolicy = DefaultRetryPolicy(100000, 0, 1f)
        volleyHelper.addToRequestQueue(multipartRequest)
    }

    /**
     * Seven bytes give fourteen hex characters, because negative bytes also print as two digits:
     * bytes 0x0a and -1 give "0aff". The uploaded part name is therefore 14 characters plus the
     * extension, for example 18 for ".jpg".
     */
    fun generateString(): String {
        val uuid = ByteArray(7)
        Random().nextBytes(uuid)
        // Seven bytes from java.util.Random as hex text, so the name is safe in a multipart header.
        return uuid.joinToString("") { "%02x".format(it) }
    }
}
