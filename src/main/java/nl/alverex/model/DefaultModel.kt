package nl.alverex.model

/**
 * The backend's usual answer: an error message, or the user, the session token and data.
 */
class DefaultModel {
    /**
     * Gson fills fields by name, so these names must stay equal to the JSON keys.
     */
    var error: String? = null
    var user: User? = null
    var app_session_token: String? = null
    /**
     * When the key is absent, this empty instance stays.
     */
    var data: Data = Data()

    class User {
        private var _id: String = ""

        fun get_id(): String = _id
    }

    class Data {
        var file_path: String = ""
    }
}
