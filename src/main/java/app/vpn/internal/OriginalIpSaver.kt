/*
 * Suspending call that asks the API for the IP lookup and saves the returned value under the
 * last-country preference key.
 */
package app.vpn.internal

import android.content.Context
import network.ApiClient
import com.renvivel.vpn.data.models.Setting

object OriginalIpSaver {
    suspend fun saveOriginalIP(context: Context) {
        try {
            val response = ApiClient.create(context).getIp()
            val countryCode = response.body() as Setting?
            val hasData = response.isSuccessful && countryCode != null
            // A failed response or empty body leaves the stored preference as it was, but any
            // thrown exception writes null, which removes the key.
            if (hasData) {
                VpnPreferences.getPreferences().edit().putString(VpnPreferences.keyLastCountry, countryCode!!.value).apply()
            }
        } catch (e: Exception) {
            VpnPreferences.getPreferences().edit().putString(VpnPreferences.keyLastCountry, null).apply()
        }
    }
}
