/*
 * Handles the buttons of a push notification: delete cancels the shown notification at once and
 * removes its stored row on an IO coroutine, with goAsync keeping the broadcast open until the
 * database call returns; dismiss only logs.
 */
package com.renvivel.vpn.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.renvivel.vpn.data.db.AppDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/** The actions of a push notification: Delete removes the stored message and the notification. */
class NotificationActionBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "delete_notification_action" -> {
                val id = intent.getLongExtra("notif_id", -1L)
                // A missing extra gives -1; the long id is narrowed with toInt, so only a
                // notification posted under that int id is cancelled.
                NotificationManagerCompat.from(context).cancel(id.toInt())
                val pending = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    AppDB.getInstance(context).notificationDao().cancel(id)
                    pending.finish()
                }
            }
            // A swiped notification stays in the inbox.
            "dismiss_notification_action" -> Logger.instance.debug("Notification dismissed")
        }
    }
}
