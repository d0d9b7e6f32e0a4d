/*
 * Fetches an IP setting from the API and saves its value in preferences under ORIGINAL_IP_KEY. Any
 * exception writes null, which removes the key. An unsuccessful response or an empty body leaves
 * the stored value unchanged.
 */
package app.sdk

import android.content.Context
import network.ApiClient
import com.renvivel.vpn.data.models.Setting

object OriginalIpSaver {

    suspend fun saveOriginalIp(context: Context) {
        try {
            val result = ApiClient.create(context).getIp()
            val setting: Setting? = result.body()
            if (result.isSuccessful && setting != null) {
                val value = setting.value
                AppPrefs.getPreferences().edit().putString(AppPrefs.ORIGINAL_IP_KEY, value).apply()
            }
        } catch (e: Exception) {
            AppPrefs.getPreferences().edit().putString(AppPrefs.ORIGINAL_IP_KEY, null).apply()
        }
    }
}
