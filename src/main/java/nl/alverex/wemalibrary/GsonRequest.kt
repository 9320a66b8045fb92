package nl.alverex.wemalibrary

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * A form POST (or other method) with the given params and headers, whose JSON response Gson turns
 * into [type].
 */
class GsonRequest<T>(
    method: Int,
    url: String,
    private val type: Type,
    private val params: HashMap<String, String>,
    private val headers: HashMap<String, String>,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener?,
    @Suppress("UNUSED_PARAMETER") constructorMarker: Unit
) : Request<T>(method, url, errorListener) {

    override fun getParams(): Map<String, String> = params

    override fun getHeaders(): Map<String, String> = headers

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            // The charset comes from the Content-Type header, or UTF-8 when the header names none.
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
            // Cache headers are parsed from the response so Volley can cache it.
            Response.success(Gson().fromJson<T>(json, type), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: JsonSyntaxException) {
            // Malformed JSON goes to the error listener as a ParseError, not to the listener.
            Response.error(ParseError(e))
        }
    }
}


/** The request for a class: the listener receives an instance of [clazz]. */
fun <T : Any> GsonRequest(
    method: Int,
    url: String,
    clazz: Class<T>,
    params: HashMap<String, String>,
    headers: HashMap<String, String>,
    listener: Response.Listener<T>,
    errorListener: Response.ErrorListener? = null
): GsonRequest<T> = GsonRequest(method, url, clazz, params, headers, listener, errorListener, Unit)

/** The request for a [Type] known only at run time: the listener receives the result as Any. */
fun GsonRequest(
    method: Int,
    url: String,
    type: Type,
    params: HashMap<String, String>,
    headers: HashMap<String, String>,
    listener: Response.Listener<out Any>,
    errorListener: Response.ErrorListener? = null
): GsonRequest<Any> {
    // The listener is declared out Any so any listener fits; the cast holds as long as it accepts
    // what Gson makes of type. The Unit argument selects the class constructor rather than this
    // same-named function.
    @Suppress("UNCHECKED_CAST")
    return GsonRequest(method, url, type, params, headers, listener as Response.Listener<Any>, errorListener, Unit)
}
