package app.sdk

import android.content.Context
import android.content.SharedPreferences
import base.AppContextHolder

/** The app's preferences and the keys it keeps there. */
object AppPrefs {
    const val premiumKey = "premium"
    const val KEY_ADS_INITIALIZED = "ads_initialized"

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Whether a purchase made the user premium. */
    @JvmStatic
    fun hasPurchase(): Boolean = getPreferences().getBoolean(premiumKey, false)
}
