/*
 * Holds the app's SharedPreferences and the keys used with it. Key names are decoded strings, set
 * when the object is first touched. The preferences file opens lazily on first use through
 * PreferencesFactory: it is named after the package plus "_preferences" and opened in private
 * mode. Getters supply defaults for missing keys, and setters write with apply(), which saves to
 * disk in the background.
 */
package app.vpn.internal

import android.content.Context
import android.content.SharedPreferences
import base.AppContextHolder
import text.StringDecoder

/**
 * VpnPreferences - Central management for SharedPreferences.
 * Provides a single, lazy-initialized instance of SharedPreferences with strongly-typed access helpers.
 */
object VpnPreferences {
    
    @JvmField
    val keyEnabled: String = StringDecoder.decode(7706727067130017660L)
    @JvmField
    val keyServerId: String = StringDecoder.decode(7706727024180344700L)
    @JvmField
    val keyRecentServers: String = StringDecoder.decode(7706726964050802556L)
    @JvmField
    val keyLastConnected: String = StringDecoder.decode(7706726891036358524L)
    @JvmField
    val keyLastCountry: String = StringDecoder.decode(7706726813726947196L)
    @JvmField
    val keySelectedProfile: String = StringDecoder.decode(7706726762187339644L)
    @JvmField
    val keyServerHost: String = StringDecoder.decode(7706726736417535868L)
    @JvmField
    val keyServerProtocol: String = StringDecoder.decode(7706726654813157244L)

    init {
        // Further strings are decoded at load time without being kept
        StringDecoder.decode(7706726573208778620L)
        StringDecoder.decode(7706726504489301884L)
        StringDecoder.decode(7706726440064792444L)
        StringDecoder.decode(7706726362755381116L)
        StringDecoder.decode(7706726259676166012L)
        StringDecoder.decode(7706726190956689276L)
    }
    
    // Lazy-initialized SharedPreferences instance
    @get:JvmName("lazyPreferences")
    private val preferences: SharedPreferences by lazy(PreferencesFactory)
    
    // --- Getters ---
    
    @JvmStatic
    fun isEnabled(): Boolean = preferences.getBoolean(keyEnabled, true)
    
    @JvmStatic
    fun getRecentServers(): HashSet<String> {
        val default = HashSet<String>()
        // A missing key returns the fresh empty default, so callers get an empty set rather than
        // null.
        val stored = preferences.getStringSet(keyRecentServers, default)
            ?: throw NullPointerException(StringDecoder.decode(7706728334145369980L))
        // The cast assumes the set that SharedPreferences returns is a HashSet at runtime.
        return stored as HashSet<String>
    }
    
    @JvmStatic
    fun getStoredString(): String? {
        // Both the key and its default are decoded strings, and StatusNotifier passes the result
        // to CountryFlags.getCountryName.
        return preferences.getString(StringDecoder.decode(7706727689900275580L), StringDecoder.decode(7706727668425439100L))
    }
    
    @JvmStatic
    fun getStoredInt(): Int = preferences.getInt(StringDecoder.decode(7706727419317335932L), 5)
    
    // --- Setters ---
    
    @JvmStatic
    fun setRecentServers(servers: HashSet<String>) {
        preferences.edit().putStringSet(keyRecentServers, servers).apply()
    }

    /**
     * Persists the newly selected server's host and protocol.
     */
    @JvmStatic
    fun setServerHostAndProtocol(host: String, protocol: String) {
        // Both values go through one editor, so they are applied together.
        preferences.edit().putString(keyServerHost, host).putString(keyServerProtocol, protocol).apply()
    }
    
    @JvmStatic
    fun getPreferences(): SharedPreferences = preferences
    
    /**
     * Serves as the lazy initializer, so it runs once, on first access to preferences. It needs
     * AppContextHolder to hold a context by then.
     */
    private object PreferencesFactory : Function0<SharedPreferences> {
        override fun invoke(): SharedPreferences {
            val context = AppContextHolder.getContext()
            val name = context.packageName + "_preferences"
            return context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }
}
