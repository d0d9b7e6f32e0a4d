/*
 * Collects the preference keys and reads and writes them in one private file, app_prefs, opened
 * through the context AppContextHolder supplies. BillingManager writes the premium key that
 * hasPurchase reads, and MainFragment reads the server id.
 */
package app.sdk

import android.content.Context
import android.content.SharedPreferences
import base.AppContextHolder

/** The app's preferences and the keys it keeps there. */
object AppPrefs {
    const val premiumKey = "premium"
    const val KEY_ADS_INITIALIZED = "ads_initialized"
    const val KEY_FIRST_LAUNCH = "first_launch"
    const val KEY_SERVER_ID = "server_id"
    const val KEY_SERVER_NAME = "server_name"
    const val firstConnectKey = "first_connect"

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    const val ORIGINAL_IP_KEY = "original_ip"
    const val KEY_USERNAME = "username"
    const val KEY_PASSWORD = "password"

    @JvmStatic
    fun saveCredentials(username: String, password: String) {
        // apply() writes to disk in the background; the new values can be read at once from the
        // in-memory preferences.
        getPreferences().edit().putString(KEY_USERNAME, username).putString(KEY_PASSWORD, password).apply()
    }

    /** The location of the server the VPN was last started on. */
    @JvmStatic
    fun getServerName(): String? = getPreferences().getString(KEY_SERVER_NAME, null)

    /** Whether a purchase made the user premium. */
    @JvmStatic
    fun hasPurchase(): Boolean = getPreferences().getBoolean(premiumKey, false)
}
