/*
 * Checks the server list reached from home: row contents, ping refreshes, and connecting to a free
 * or a premium server. open() waits for two downloaded servers, so the list holds three rows with
 * Auto first. Row 2 is the premium server and opens a rewarded-ad dialog. pay() makes the user a
 * paid one whose VPN permission is already granted, and unpaid() undoes that after each test. A
 * connect shows up as a started service read by startedServerId().
 */
package com.renvivel.vpn

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PingServersJob
import app.intro.MainFragment
import app.intro.ServerListFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.helpers.AdsManager
import com.renvivel.vpn.services.VPNService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowVpnService
import text.StringDecoder

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    private lateinit var activity: MainActivity

    @Before
    fun open() {
        TestHost.startApi()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestHost.waitFor { TestHost.servers().size == 2 }
    }

    @After
    fun unpaid() {
        TestHost.unpaid()
    }

    private fun serverList(): ServerListFragment {
        activity.findViewById<View>(R.id.connected_details).performClick()
        // The fragment must be added and its adapter must hold three rows, Auto plus the two
        // servers, before any row is read.
        TestHost.waitFor { (activity.currentFragment as? ServerListFragment)?.takeIf { it.isAdded }?.serversAdapter?.itemCount == 3 }
        return activity.currentFragment as ServerListFragment
    }

    private fun row(position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.servers_list)
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, and the !!
        // then fails the test.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the premium server, which asks for a rewarded ad in a dialog. */
    private fun premiumDialog(): Dialog {
        row(2).performClick()
        TestHost.waitFor { true }
        return ShadowAlertDialog.getLatestDialog()
    }

    private fun startedServerId(): Int {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Started services are drained in order until one has the start_vpn action, and first()
        // throws if none does. A missing server extra reads as 0.
        val intent = generateSequence { app.nextStartedService }.first { it.action == "start_vpn" }
        assertEquals(VPNService::class.java.name, intent.component!!.className)
        return intent.getIntExtra("selected_server_id", 0)
    }

    /** The user allowed the VPN before, so connecting starts the service at once. */
    private fun pay() {
        // A null prepare result is how VpnService.prepare reports that no permission dialog is
        // needed.
        ShadowVpnService.setPrepareResult(null)
        BillingClient.setTestPurchase(Purchase("six_month_sub", "token-4"))
        TestHost.restartBilling()
    }

    @Test
    fun listShowsAutoThenTheServersWithTheirBadges() {
        serverList()
        val titles = (0..2).map { row(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Auto", "Germany", "United States"), titles)
        assertEquals("Frankfurt", row(1).findViewById<TextView>(R.id.subtitle).text.toString())
        val badges = (0..2).map { row(it).findViewById<View>(R.id.iv_premium_server).visibility }
        // Only row 2, the premium server, shows the badge; Auto and Germany hide it.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), badges)
    }

    @Test
    fun aPingRefreshesThePingedServersOwnRow() {
        val adapter = serverList().serversAdapter
        val refreshed = mutableListOf<Int>()
        // notifyItemChanged without a payload also arrives in this overload, with a null payload,
        // so every row change is recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                refreshed += positionStart
            }
        })
        // Auto is dropped before pinging. Each pinged server must refresh only its own row, so the
        // two servers report positions 1 and 2, offset by the Auto row.
        val job = Thread { runBlocking { PingServersJob(adapter.servers.drop(1), adapter, activity).pingAll() } }
        job.start()
        TestHost.waitFor { !job.isAlive }
        assertEquals(listOf(1, 2), refreshed)
    }

    @Test
    fun pickingAFreeServerReturnsHomeAndConnectsToIt() {
        pay()
        serverList()
        row(1).performClick()
        TestHost.waitFor { true }
        assertTrue(activity.currentFragment is MainFragment)
        // Picking a row returns home, shows the country and city, and starts the service with that
        // server's id, 1.
        assertEquals("Germany, Frankfurt", activity.findViewById<TextView>(R.id.tv_location).text.toString())
        assertEquals(1, startedServerId())
    }

    @Test
    fun aPremiumServerAsksForARewardedAdThenConnects() {
        val manager = AdsManager.getInstance()
        val ad = manager.rewardedInterstitialAd
        assertNotNull(ad)
        pay()
        serverList()
        val dialog = premiumDialog()
        dialog.findViewById<View>(R.id.ll_unlock_server).performClick()
        TestHost.waitFor { manager.rewardedInterstitialAd != null }
        // Using the ad must replace it with a freshly loaded one, a different instance. It must
        // then connect to server 2 from home.
        assertNotSame(ad, manager.rewardedInterstitialAd)
        assertTrue(activity.currentFragment is MainFragment)
        assertEquals(2, startedServerId())
    }

    @Test
    fun aPremiumServerConnectsWhileTheNextAdIsStillLoading() {
        // With no ad loaded, unlocking still returns home and connects without waiting for an ad.
        AdsManager.getInstance().rewardedInterstitialAd = null
        pay()
        serverList()
        premiumDialog().findViewById<View>(R.id.ll_unlock_server).performClick()
        TestHost.waitFor { true }
        assertTrue(activity.currentFragment is MainFragment)
        assertEquals(2, startedServerId())
    }

    @Test
    fun closingThePremiumDialogStaysOnTheList() {
        serverList()
        val dialog = premiumDialog()
        dialog.findViewById<View>(R.id.iv_close).performClick()
        // Closing dismisses the dialog without leaving the list.
        assertTrue(!dialog.isShowing && activity.currentFragment is ServerListFragment)
    }
}
