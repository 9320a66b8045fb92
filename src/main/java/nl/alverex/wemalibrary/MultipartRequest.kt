/*
 * Builds a multipart/form-data body by hand for a Volley request and hands the raw network
 * response to the listener unparsed. A random boundary separates the parts. The text parts from
 * getParams are written first, then the file parts from getByteData, which subclasses override,
 * and a closing boundary ends the body.
 */
package nl.alverex.wemalibrary

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * A multipart/form-data request: the text parts come from getParams(), the file parts from
 * [getByteData]. The listener receives the raw response.
 */
open class MultipartRequest(
    method: Int,
    url: String,
    private val listener: Response.Listener<NetworkResponse>,
    errorListener: Response.ErrorListener? = null
) : Request<NetworkResponse>(method, url, errorListener) {

    /**
     * The boundary is random per request, so it is unlikely to appear inside part contents. The
     * same value goes into the content type and into every separator.
     */
    private val boundary = "volley-" + UUID.randomUUID()

    /** A file part: its file name, its bytes and their MIME type. */
    class DataPart(val fileName: String, val content: ByteArray, val type: String)

    protected open fun getByteData(): Map<String, DataPart>? = null

    override fun getBodyContentType(): String = "multipart/form-data;boundary=$boundary"

    override fun getBody(): ByteArray {
        val out = ByteArrayOutputStream()
        params?.forEach { (name, value) ->
            out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n".toByteArray())
            out.write(value.toByteArray())
            out.write("\r\n".toByteArray())
        }
        // File parts also carry a filename and a Content-Type header. Their bytes are written as
        // they are, while header strings are encoded with toByteArray, which is UTF-8 by default.
        getByteData()?.forEach { (name, part) ->
            out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"; filename=\"${part.fileName}\"\r\n" +
                "Content-Type: ${part.type}\r\n\r\n").toByteArray())
            out.write(part.content)
            out.write("\r\n".toByteArray())
        }
        // The boundary followed by two dashes ends the body. For example, a boundary of volley-x
        // gives a last line of --volley-x--.
        out.write("--$boundary--\r\n".toByteArray())
        return out.toByteArray()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: NetworkResponse) {
        listener.onResponse(response)
    }
}
