/*
 * Receives Firebase push messages and turns each one that has both a title and a body into a
 * stored database row and a system notification. The work runs on an IO coroutine. The message is
 * inserted first, and its returned row id then serves as the notification id, as the extra on the
 * delete and details intents, and as their request code. Delete and dismiss go to
 * NotificationActionBroadcast, while details and a plain tap open MainActivity. A local broadcast
 * is sent last, after the notification is posted.
 */
package com.renvivel.vpn.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.data.models.Notification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

import app.vpn.internal.StatusNotifier

import text.StringDecoder

/**
 * The platform calls its two overrides; neither returns a value to it.
 */
class Messaging : FirebaseMessagingService() {
        override fun onMessageReceived(msg: RemoteMessage) {
            // A message without a notification part posts nothing.
            if (msg.notification != null) {
                // Both title and body must be non-null, so a message missing either is neither
                // stored nor shown.
                msg.notification!!.title?.let { title ->
                    msg.notification!!.body?.let { body ->
                        CoroutineScope(Dispatchers.IO).launch {
                            val not = Notification().apply {
                                setTitle(title)
                                setBody(body)
                                // The receive time is the device clock on arrival, in epoch
                                // milliseconds, not any time carried in the message.
                                setReceiveTime(System.currentTimeMillis())
                            }
                            // The returned row id must exist before any intent is built, since
                            // every per-message action refers back to it.
                            val notifId = AppDB.getInstance(this@Messaging).notificationDao().insert(not)

                            val context: Context = this@Messaging
                            val manager = NotificationManagerCompat.from(context)
                            // Channels exist only from API 26. Creating an existing channel id
                            // again does not reset an importance the user has changed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                manager.createNotificationChannel(NotificationChannel("push_notif",
                                    context.getString(R.string.notifications), NotificationManager.IMPORTANCE_HIGH))
                            }
                            // The channel id must match the one created above. Below API 26 it is
                            // ignored, and the priority set later applies instead.
                            val builder = NotificationCompat.Builder(context, "push_notif")
                            manager.cancel(6)
                            // All four PendingIntents here are built with these same flags.
                            val flags = StatusNotifier.pendingIntentFlags

                            val deleteTitle = context.getString(R.string.delete)
                            val deleteIntent = Intent(context, NotificationActionBroadcast::class.java)
                            deleteIntent.putExtra("notif_id", notifId)
                            deleteIntent.setAction("delete_notification_action")
                            // Delete and details take the row id as request code, so no two PendingIntents
                            // match one another and overwrite each other.
                            val deletePending = PendingIntent.getBroadcast(context, notifId.toInt(), deleteIntent, flags)
                            val deleteAction = NotificationCompat.Action(null, deleteTitle, deletePending)

                            val dismissIntent = Intent(context, NotificationActionBroadcast::class.java)
                            dismissIntent.setAction("dismiss_notification_action")
                            // Request code 5 is fixed and the intent has no extras, so every
                            // notification shares one dismiss PendingIntent. It fires when the
                            // user clears the notification.
                            val dismissPending = PendingIntent.getBroadcast(context, 5, dismissIntent, flags)

                            val detailsTitle = context.getString(R.string.details)
                            val detailsIntent = Intent(context, MainActivity::class.java)
                            detailsIntent.setAction(StringDecoder.decode(-1865975141767L))
                            // MainActivity cancels the notification of this id.
                            detailsIntent.putExtra(StringDecoder.decode(-1973349324167L), notifId)
                            // NEW_TASK is needed to start an activity from a service context, and
                            // CLEAR_TASK replaces any task already running for the app.
                            detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            val detailsPending = PendingIntent.getActivity(context, notifId.toInt(), detailsIntent, flags)
                            val detailsAction = NotificationCompat.Action(null, detailsTitle, detailsPending)

                            // 2 = maximum priority
                            builder.setPriority(NotificationCompat.PRIORITY_MAX)
                            builder.setWhen(0L)
                            builder.setContentTitle(title)
                            builder.setContentText(body)
                            builder.setSmallIcon(R.drawable.ic_baseline_notifications_24)
                            // Posting again under the same id updates the notification without
                            // alerting the user a second time.
                            builder.setOnlyAlertOnce(true)
                            builder.setOngoing(false)
                            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo))
                            builder.addAction(deleteAction)
                            builder.addAction(detailsAction)
                            // Tapping the body uses request code 0 and an intent with no extras,
                            // so unlike details it carries no row id.
                            builder.setContentIntent(PendingIntent.getActivity(
                                context,
                                0,
                                Intent(context, MainActivity::class.java),
                                flags
                            ))
                            builder.setDeleteIntent(dismissPending)
                            val built = builder.build()
                            // Each message is posted under its own row id, so a new message never
                            // replaces an earlier one.
                            manager.notify(notifId.toInt(), built)
                            Logger.instance.debug("Notification received. id=$notifId")
                            // An open notifications screen reloads once the message is stored.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(StringDecoder.decode(-4013458789767L)))
                        }
                    }
                }
            }
        }

        /**
         * Only a fixed log line is written; the token value is neither stored nor sent.
         */
        override fun onNewToken(token: String) {
            Log.e("TAG", "Token")
        }
}
