package nl.alverex.model

/**
 * The backend's answer to the push profile calls: the id of the profile.
 */
class PushResponse {
    var data: Data = Data()

    class Data {
        // Matched by name; it stays empty when the backend sends none.
        var insertID: String = ""
    }
}
