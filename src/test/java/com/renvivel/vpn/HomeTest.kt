/*
 * Checks the home screen of MainActivity: its default texts, back navigation between fragments,
 * shortcut clean-up, and the server download that fills the table read by TestHost.servers().
 * home() builds the activity through TestHost and can skip the initial server load, so a test can
 * call loadServersFromServer itself.
 */
package com.renvivel.vpn

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.intro.MainFragment
import app.intro.ServerListFragment
import app.intro.SubscriptionFragment
import config.AppConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun api() {
        TestHost.startApi()
    }

    private fun home(loadServers: Boolean = true) = TestHost.home(loadServers).also { TestHost.waitFor { true } }

    @Test
    fun homeShowsTitleLocationAndConnectButton() {
        val activity = home()
        assertTrue(activity.currentFragment is MainFragment)
        assertEquals("Free VPN", activity.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("Auto", activity.findViewById<TextView>(R.id.tv_location).text)
        assertEquals("Connect", activity.findViewById<TextView>(R.id.tv_connect_button).text)
    }

    @Test
    fun toolbarOpensSubscriptionAndBackReturnsHome() {
        val activity = home()
        activity.findViewById<View>(R.id.ll_toolbar).performClick()
        TestHost.waitFor { true }
        assertTrue(activity.currentFragment is SubscriptionFragment)
        // Back from the subscription screen returns to MainFragment. A second back on home
        // finishes the activity instead of showing another screen.
        activity.onBackPressed()
        TestHost.waitFor { true }
        assertTrue(activity.currentFragment is MainFragment)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromTheServerListReturnsHome() {
        val activity = home()
        activity.showFragment(ServerListFragment(), false)
        TestHost.waitFor { true }
        activity.onBackPressed()
        TestHost.waitFor { true }
        assertTrue(activity.currentFragment is MainFragment)
    }

    @Test
    fun serverListReplacesTableAndDropsStaleShortcuts() {
        val context = RuntimeEnvironment.getApplication()
        // Two dynamic shortcuts exist before loading: server_1 matches a downloaded server and
        // server_9 matches none.
        for (id in listOf("server_1", "server_9")) {
            ShortcutManagerCompat.pushDynamicShortcut(context, ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(id).setIntent(Intent(Intent.ACTION_VIEW)).build())
        }
        home()
        // Loading yields servers 1 and 2. Afterwards only server_1 remains, so a shortcut whose
        // server is gone is removed, and no shortcut is added for server 2.
        TestHost.waitFor { TestHost.servers().size == 2 }
        assertEquals(listOf(1, 2), TestHost.servers().map { it.id })
        assertEquals(listOf("server_1"), ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC).map { it.id })
    }

    @Test
    fun failedDownloadIsTriedAgain() {
        val activity = home(loadServers = false)
        val good = AppConfig.configPrimary
        // Appending a missing path makes the download attempts fail, while the loader keeps
        // running on its own thread within a 60-second timeout.
        AppConfig.configPrimary = good + "missing/"
        val job = Thread { runBlocking { withTimeout(60_000) { activity.loadServersFromServer() } } }
        job.start()
        // After 1.5 seconds nothing has been stored. Restoring the path lets a later attempt
        // succeed, and both servers arrive within the 40-second join.
        Thread.sleep(1500)
        assertTrue(TestHost.servers().isEmpty())
        AppConfig.configPrimary = good
        job.join(40_000)
        assertEquals(2, TestHost.servers().size)
    }
}
