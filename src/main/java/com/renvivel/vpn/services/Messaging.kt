package com.renvivel.vpn.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log

import c7.MessageParams

import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.data.models.Notification
import com.google.firebase.messaging.FirebaseMessagingService

import e0.ActionInput
import e0.NotificationAction
import e0.NotificationBuilder
import e0.NotificationsManager

import g1.LocalBroadcaster

import hg.CoroutineDispatchers

import j4.createScope

import mh.Logger

import xb.PushMessage

import app.vpn.internal.NotificationUtils

import y8.launchJob

class Messaging : FirebaseMessagingService() {
        override fun onMessageReceived(msg: PushMessage) {
            // Build the notification payload lazily from the message extras
            if (msg.payload == null && MessageParams.hasNotification(msg.extras)) {
                // Payload is built from extras only when the message has none and the extras carry
                // notification fields; otherwise a null payload skips posting entirely.
                msg.payload =
                    PushMessage.Payload(MessageParams(msg.extras), null)
            }
            if (msg.payload != null) {
                // Nothing is stored or shown unless both title and body are non-null.
                msg.payload!!.title?.let { title ->
                    msg.payload!!.body?.let { body ->
                        createScope(CoroutineDispatchers.background).launchJob {
                            val not = Notification().apply {
                                setTitle(title)
                                setBody(body)
                                setReceiveTime(System.currentTimeMillis())
                            }
                            // The inserted row id is reused as the system notification id and as
                            // the delete action's extra, tying the shown notification to its
                            // stored row.
                            val notifId = AppDB.getInstance(this@Messaging).notificationDao().insert(not)

                            val context: Context = this@Messaging
                            val builder = NotificationBuilder(context, "push_notif")
                            val manager = NotificationsManager(context)
                            // Clears anything posted under id 6 before the new notification goes
                            // up.
                            manager.cancel(6)
                            val flags = NotificationUtils.pendingIntentFlags

                            val deleteTitle = context.getString(R.string.delete)
                            val deleteIntent = Intent(context, NotificationActionBroadcast::class.java)
                            deleteIntent.putExtra("notif_id", notifId)
                            deleteIntent.setAction("delete_notification_action")
                            // Request codes 3, 5, 7 and 0 differ so the four PendingIntents never
                            // match one another and overwrite each other.
                            val deletePending = PendingIntent.getBroadcast(context, 3, deleteIntent, flags)
                            val deleteInputs = ArrayList<ActionInput>()
                            val deleteDataInputs = ArrayList<ActionInput>()
                            val deleteAction = NotificationAction(
                                null,
                                NotificationBuilder.limitLength(deleteTitle),
                                deletePending,
                                Bundle(),
                                if (deleteDataInputs.isEmpty()) null else deleteDataInputs.toTypedArray(),
                                if (deleteInputs.isEmpty()) null else deleteInputs.toTypedArray(),
                                true,
                                0,
                                true,
                                false
                            )

                            val dismissIntent = Intent(context, NotificationActionBroadcast::class.java)
                            dismissIntent.setAction("dismiss_notification_action")
                            val dismissPending = PendingIntent.getBroadcast(context, 5, dismissIntent, flags)

                            val detailsTitle = context.getString(R.string.details)
                            val detailsIntent = Intent(context, MainActivity::class.java)
                            detailsIntent.setAction("show_notification_action")
                            // An activity started from outside an activity needs NEW_TASK;
                            // CLEAR_TASK also drops any task already open.
                            detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            val detailsPending = PendingIntent.getActivity(context, 7, detailsIntent, flags)
                            val detailsInputs = ArrayList<ActionInput>()
                            val detailsDataInputs = ArrayList<ActionInput>()
                            val detailsAction = NotificationAction(
                                null,
                                NotificationBuilder.limitLength(detailsTitle),
                                detailsPending,
                                Bundle(),
                                if (detailsDataInputs.isEmpty()) null else detailsDataInputs.toTypedArray(),
                                if (detailsInputs.isEmpty()) null else detailsInputs.toTypedArray(),
                                true,
                                0,
                                true,
                                false
                            )

                            // 2 = maximum priority
                            builder.priority = 2
                            builder.notification.`when` = 0L
                            builder.setContentTitle(title)
                            builder.setContentText(body)
                            builder.notification.icon = R.drawable.ic_baseline_notifications_24
                            // Re-posting under the same id updates silently instead of alerting
                            // again.
                            builder.setFlag(android.app.Notification.FLAG_ONLY_ALERT_ONCE, true)
                            // Not ongoing, so the user can swipe it away, which fires the dismiss
                            // intent.
                            builder.setFlag(android.app.Notification.FLAG_ONGOING_EVENT, false)
                            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo))
                            builder.addAction(deleteAction)
                            builder.addAction(detailsAction)
                            builder.contentIntent = PendingIntent.getActivity(
                                context,
                                0,
                                Intent(context, MainActivity::class.java),
                                flags
                            )
                            // Fires on swipe or clear-all; unlike the delete action it carries no
                            // notif_id.
                            builder.notification.deleteIntent = dismissPending
                            val built = builder.build()
                            // toInt keeps only the low 32 bits of the row id.
                            manager.post(notifId.toInt(), built)
                            Logger.log("Notification received. id=$notifId")
                        }
                    }
                }
            }
            // Sent on every message, even when nothing was posted, and usually before the
            // background job has finished.
            LocalBroadcaster.getInstance(this).sendBroadcast(Intent("messaging_notification_action"))
        }

        override fun onNewToken(token: String) {
            Log.e("TAG", "Token")
        }
}
