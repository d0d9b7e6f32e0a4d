/*
 * Feeds push messages into the Messaging service and follows them into the notification table, the
 * tray, the tray actions and the inbox fragment. push() builds a message as the push library
 * delivers it and returns the newly posted tray entry. rows() reads the table and inbox() opens
 * NotificationsFragment. The table is emptied before every test, so counts and order start from
 * nothing.
 */
package com.renvivel.vpn

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.NotificationsFragment
import com.google.firebase.messaging.RemoteMessage
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.models.Notification
import com.renvivel.vpn.services.Messaging
import com.renvivel.vpn.services.NotificationActionBroadcast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use shadows the NotificationManager of the current application.
     */
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun clear() {
        TestHost.startApi()
        // Rows are cancelled one by one through the DAO, so the table is empty when a test begins.
        TestHost.db { db -> db.notificationDao().loadAll().forEach { db.notificationDao().cancel(it.id) } }
    }

    private fun push(title: String, body: String): android.app.Notification {
        // These keys are where the push library carries a notification's title and body.
        val bundle = Bundle().apply {
            putString("gcm.notification.title", title)
            putString("gcm.notification.body", body)
        }
        // Posting may finish after onMessageReceived returns, so the count is taken first and the
        // wait ends once it grows. The newest entry is taken to be the last one.
        val before = manager.allNotifications.size
        Robolectric.buildService(Messaging::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        TestHost.waitFor { manager.allNotifications.size > before }
        return manager.allNotifications.last()
    }

    private fun rows() = TestHost.db { it.notificationDao().loadAll() }

    private fun inbox(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        val activity = TestHost.home(intent = intent)
        // A Details intent may already route to NotificationsFragment, so the fragment is only
        // shown here when it is not current.
        if (activity.currentFragment !is NotificationsFragment) activity.showFragment(NotificationsFragment(), false)
        // The list is read only after the loading indicator is gone.
        TestHost.waitFor { activity.findViewById<View>(R.id.loading)?.visibility == View.GONE }
        return activity
    }

    @Test
    fun aMessageIsStoredAndPostedWithDeleteAndDetails() {
        val posted = push("Hello", "World")
        assertEquals(listOf("Hello"), rows().map { it.title })
        assertEquals("Hello", posted.extras.getString("android.title"))
        // Action 0 is Delete and action 1 is Details, and the tests below rely on this order.
        assertEquals(listOf("Delete", "Details"), posted.actions.map { it.title.toString() })
    }

    @Test
    fun deleteRemovesItsRowAndItsNotification() {
        val posted = push("First", "1")
        push("Second", "2")
        // The delete PendingIntent's saved intent is handed straight to the receiver. It must
        // remove only the first row and its tray entry.
        val delete = shadowOf(posted.actions[0].actionIntent).savedIntent
        NotificationActionBroadcast().onReceive(app, delete)
        TestHost.waitFor { rows().size == 1 }
        assertEquals(listOf("Second"), rows().map { it.title })
        assertEquals(listOf("Second"), manager.allNotifications.map { it.extras.getString("android.title") })
    }

    @Test
    fun detailsOpensTheInboxAndCancelsItsNotification() {
        val posted = push("First", "1")
        push("Second", "2")
        val details = shadowOf(posted.actions[1].actionIntent).savedIntent
        val activity = inbox(details)
        assertTrue(activity.currentFragment is NotificationsFragment)
        // Opening the inbox through Details cancels First's tray entry and leaves Second.
        assertEquals(listOf("Second"), manager.allNotifications.map { it.extras.getString("android.title") })
    }

    @Test
    fun inboxShowsTheEmptyTextThenUnreadRowsThatOpenAndDelete() {
        val activity = inbox()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_notifications).visibility)
        push("Hello", "World")
        TestHost.waitFor { activity.findViewById<RecyclerView>(R.id.notifications).adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.notifications)
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Unread rows carry a New: prefix, and tapping the row marks it read.
        assertEquals("New: Hello", row().findViewById<TextView>(R.id.title).text.toString())
        row().performClick()
        TestHost.waitFor { rows().single().read }
        // A layout pass is forced so the RecyclerView rebinds the changed row before its title is
        // read again. row() fetches the holder afresh each time.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        assertEquals("Hello", row().findViewById<TextView>(R.id.title).text.toString())
        // The row's delete button empties both the table and the adapter.
        row().findViewById<View>(R.id.delete).performClick()
        TestHost.waitFor { rows().isEmpty() }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
