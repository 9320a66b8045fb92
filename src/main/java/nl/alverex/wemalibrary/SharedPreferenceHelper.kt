package nl.alverex.wemalibrary

import android.content.Context
import android.content.SharedPreferences

/**
 * Strings the library keeps between runs: the push profile id and the session token.
 */
object SharedPreferenceHelper {

    const val DEVICE_TOKEN_ID = "DEVICE_TOKEN_ID"
    const val SESSION_TOKEN = "SESSION_TOKEN"

    /**
     * Opened through the application context on each use, so no activity is held. globalContext
     * must be set first.
     */
    private val preferences: SharedPreferences
        get() = globalContext.applicationContext.getSharedPreferences("wemalibrary", Context.MODE_PRIVATE)

    fun savePreferenceString(key: String, value: String) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply()
    }

    /** The default is returned only when the key is absent; a stored empty string is returned as is. */
    fun getPreferenceString(key: String, default: String): String {
        // A null default is passed so an absent key can be told from a stored value.
        return preferences.getString(key, null) ?: default
    }
}
