package nl.alverex.wemalibrary

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

/**
 * The Volley request queue of the app, made and started on first use.
 */
class VolleyHelper {

    /**
     * Built on the first add, so globalContext must be set by then. Each VolleyHelper builds its
     * own queue.
     */
    private val requestQueue: RequestQueue by lazy {
        val cacheDir = File(globalContext.applicationContext.cacheDir, "volley")
        RequestQueue(DiskBasedCache(cacheDir), BasicNetwork(HurlStack())).apply { start() }
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }
}
