/*
 * Turns connection state and the selected server into a notification icon, status texts and a
 * persistent notification. The icon and text getters are plain lookups over ConnectionLevel,
 * VpnStatus.isPaused and the server's country code. Country names come from CountryFlags, using a
 * string stored in VpnPreferences. showNotification reads a boolean preference and either cancels
 * notification id 6 or posts it on the "persistent_notif" channel, opening the given activity
 * class when tapped. pendingIntentFlags is computed once, when the object loads.
 */
package app.vpn.internal

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.renvivel.vpn.R
import com.renvivel.vpn.data.models.Server
import app.utils.CountryFlags
import text.StringDecoder
import vpn.ConnectionLevel
import vpn.VpnStatus
import java.util.Locale

/**
 * StatusNotifier - Manages status bar notifications.
 */
internal object StatusNotifier {
    
    /**
     * FLAG_IMMUTABLE exists only from API 23 (M), so older devices get FLAG_UPDATE_CURRENT alone.
     */
    val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    
    /**
     * Gets the appropriate icon resource for the status bar notification.
     * Shows the flag of the server's country, or the app logo if there is none.
     */
    fun getStatusIcon(context: Context, server: Server?): Int {
        // A null server yields 0 here, not the logo.
        if (server == null) return 0
        
        val flagResId = CountryFlags.getFlagResId(context, server.countryCode)
        // A flag id of 0 means no drawable was found for the country code, so the app logo is
        // used.
        return if (flagResId != 0) flagResId else R.drawable.ic_logo
    }
    
    /**
     * Gets the appropriate status text for the status bar notification.
     */
    fun getStatusText(
        context: Context,
        status: ConnectionLevel,
        server: Server?,
        connectedTime: Long
    ): String {
        if (server == null) return context.getString(R.string.preparing_to_connect)
        
        return when (status) {
            ConnectionLevel.LEVEL_CONNECTED -> {
                // While paused, or before any time has built up, the reassurance text is shown
                // instead of a timer.
                if (VpnStatus.isPaused || connectedTime == 0L) {
                    context.getString(R.string.you_safe)
                } else {
                    // Example: 3,725,000 ms gives 3725 s, 62 min and 1 h, which formats as
                    // "01:02:05". Hours never wrap, so 25 hours shows as "25:00:00".
                    val seconds = connectedTime / 1000
                    val minutes = seconds / 60
                    val hours = minutes / 60
                    val duration = String.format(
                        Locale.getDefault(),
                        "%02d:%02d:%02d",
                        hours,
                        minutes % 60,
                        seconds % 60
                    )
                    context.getString(R.string.disconnect_in, duration)
                }
            }
            ConnectionLevel.LEVEL_CONNECTING -> context.getString(R.string.preparing_to_connect)
            ConnectionLevel.LEVEL_NONE -> context.getString(R.string.persistent_notif_text)
            else -> {
                val serverName = CountryFlags.getCountryName(VpnPreferences.getStoredString(), server.countryCode)
                context.getString(R.string.connecting_to, serverName)
            }
        }
    }
    
    /**
     * Gets just the state text (Connected to X / Connecting...).
     */
    fun getStateText(
        context: Context,
        status: ConnectionLevel,
        server: Server?
    ): String {
        // Without a server, the connecting state is reported whatever the level.
        if (server == null) return context.getString(R.string.state_connecting)
        
        return when (status) {
            ConnectionLevel.LEVEL_CONNECTED -> {
                // The country name is looked up the same way as in getStatusText, so both texts
                // name the country alike.
                val serverName = CountryFlags.getCountryName(VpnPreferences.getStoredString(), server.countryCode)
                context.getString(R.string.connected_to, serverName)
            }
            ConnectionLevel.LEVEL_NONE -> context.getString(R.string.state_disconnected)
            else -> context.getString(R.string.state_connecting)
        }
    }
    
    /**
     * Shows the default persistent notification, or cancels it when disabled in the preferences.
     */
    fun showNotification(context: Context, clazz: Class<*>) {
        // The default is true, so the notification is shown when the preference has never been
        // set.
        if (!VpnPreferences.getPreferences().getBoolean(StringDecoder.decode(7706727569641191292L), true)) {
            // Uses the same id 6 as the notify call below, so this removes the posted
            // notification.
            NotificationManagerCompat.from(context).cancel(6)
            return
        }
        
        val builder = NotificationCompat.Builder(context, "persistent_notif")
        val intent = Intent(context, clazz)
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and
        // refresh its intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlags)
        
        builder.setContentTitle(context.getString(R.string.persistent_notif_title))
        builder.setContentText(context.getString(R.string.persistent_notif_text))
        builder.setSmallIcon(R.drawable.ic_baseline_notifications_24)
        builder.setContentIntent(pendingIntent)
        // An ongoing notification cannot be swiped away by the user.
        builder.setOngoing(true)
        
        NotificationManagerCompat.from(context).notify(6, builder.build())
    }
}
