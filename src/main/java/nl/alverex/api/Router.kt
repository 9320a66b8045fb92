package nl.alverex.api

/**
 * The backend's endpoints, on the address in the iapp_url string resource.
 */
object Router {
    /** Replaces iapp_url when set (tests point the library at a stand-in of their own). */
    var baseUrl: String? = null

    private val base: String
        get() = (baseUrl ?: ApiHelper.iappUrl).trimEnd('/')

    val url: String
        get() = "$base/call"
    val pushUrl: String
        get() = "$base/push"
    val securityUrl: String
        get() = "$base/security"
    val uploadUrl: String
        get() = "$base/upload"
}
