package app.sdk

import android.content.Context
import app.remote.RemoteServerSourceProvider
import com.renvivel.vpn.data.models.Setting

object OriginalIpSaver {

    suspend fun saveOriginalIp(context: Context) {
        try {
            val result = RemoteServerSourceProvider.getService(context).getSetting()
            val setting: Setting? = result.body()
            // An unsuccessful response or null body leaves the stored value unchanged.
            if (result.isSuccessful && setting != null) {
                val value = setting.value
                AppPrefs.getPrefs().edit().putString(AppPrefs.ORIGINAL_IP_KEY, value).apply()
            }
        } catch (e: Exception) {
            // Any exception, including coroutine cancellation, clears the stored value.
            AppPrefs.getPrefs().edit().putString(AppPrefs.ORIGINAL_IP_KEY, null).apply()
        }
    }
}
