/*
 * Robolectric tests of connecting from the home screen against the test API. Each test binds
 * VPNService through TestHost and drives it as a device would, answering the VPN permission
 * request and delivering the recorded start intent to the bound service by hand. Helpers build the
 * usual starting points, a paying user's connected home or the server list opened from it. The
 * tests check the button label and its contrast, the location, toasts, dialogs, the notification,
 * and the service's activeServer and retrying.
 */
package com.renvivel.vpn

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intro.ServerListFragment
import app.sdk.AppPrefs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.play.core.review.ReviewManager
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.activities.ShortcutToServiceActivity
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.services.VPNService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import vpn.ConnectionLevel
import vpn.VpnStatus
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var service: VPNService

    @Before
    fun start() {
        TestHost.startApi()
        service = TestHost.boundService()
    }

    @After
    fun unpaid() {
        TestHost.unpaid()
    }

    private fun pay() {
        // A test purchase followed by a billing restart makes the user premium, as AdsTest checks,
        // so connect gives an unlimited session with no timer.
        BillingClient.setTestPurchase(Purchase("six_month_sub", "token-5"))
        TestHost.restartBilling()
    }

    /**
     * With download, waits until two servers are stored; without it, the test relies on servers it
     * stored itself or ones already there.
     */
    private fun home(download: Boolean = true) =
        TestHost.home(download).also { TestHost.waitFor { !download || TestHost.servers().size == 2 } }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The connect button's label stands out from the button (3:1), drawn off the label. */
    private fun assertButtonReadable(activity: MainActivity) {
        val button = activity.findViewById<TextView>(R.id.tv_connect_button)
        assertTrue(TestHost.labelContrast(button, button.width / 2, button.height / 6) >= 3)
    }

    /** Taps connect, allows the VPN, and runs the service on what the app asked it to start. */
    private fun connect(activity: MainActivity) {
        activity.findViewById<View>(R.id.tv_connect_button).performClick()
        allow(activity)
    }

    /** Allows the VPN when the app asks, and runs the service on what the app asked it to start. */
    private fun allow(activity: MainActivity) {
        // The VPN permission request is the activity started for result; answering RESULT_OK lets
        // the app go on to start the service.
        val permission = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_OK, null)
        // Drains the recorded service starts until one carries the start_vpn action; if none is
        // left, first throws NoSuchElementException. Robolectric only records started services, so
        // the intent is delivered to the bound service by hand.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "start_vpn" }
        service.onStartCommand(start, 0, 1)
    }

    /** A paying user's home screen, connected through the connect button. */
    private fun connectedHome(): MainActivity {
        pay()
        val activity = home()
        connect(activity)
        // Returns only after the engine reports connected.
        TestHost.waitFor { VpnStatus.lastLevel == ConnectionLevel.LEVEL_CONNECTED }
        return activity
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun connectReachesTheConnectedScreenAndTheNotification() {
        val activity = connectedHome()
        assertEquals("Disconnect", activity.text(R.id.tv_connect_button))
        assertButtonReadable(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.connected_badge).visibility)
        assertEquals(service.activeServer!!.getLocationName(app), activity.text(R.id.tv_location))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(VPNService.NOTIFICATION_ID)
        // The title keeps only the text before the first comma of the location: "France, Paris"
        // would give "Connected to France".
        assertEquals("Connected to " + service.activeServer!!.getLocationName(app).substringBefore(","),
            notification.extras.getString("android.title"))
    }

    @Test
    fun aDroppedConnectionSaysSo() {
        val activity = connectedHome()
        // Reports a disconnect from the engine while activeServer is still set, which the app
        // shows as a dropped connection; disconnect avoids this by clearing activeServer first.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionLevel.LEVEL_DISCONNECTED)
        TestHost.waitFor { true }
        assertEquals("Dropped the connection to " + service.activeServer!!.getLocationName(app), ShadowToast.getTextOfLatestToast())
        assertEquals("Connect", activity.text(R.id.tv_connect_button))
    }

    @Test
    fun wrongCredentialsSayItAndAnOutdatedCertificateAsksToUpdate() {
        val activity = home()
        VpnStatus.updateStateString("AUTH_FAILED", "", 0, ConnectionLevel.LEVEL_AUTH_FAILED)
        TestHost.waitFor { true }
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast())
        VpnStatus.updateStateString("CERT", "", 0, ConnectionLevel.LEVEL_CERT_OUTDATED)
        TestHost.waitFor { true }
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.waitFor { true }
        // The update dialog's positive button opens the store page for the package through the
        // market scheme.
        assertEquals("market://details?id=com.renvivel.vpn", shadowOf(app).nextStartedActivity.data.toString())
        assertEquals("Connect", activity.text(R.id.tv_connect_button))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSecondTapDisconnectsCountsAndAsksForAReview() {
        val activity = connectedHome()
        // The launch count before the tap, so the test sees exactly one more review request.
        val reviews = ReviewManager.launches
        activity.findViewById<View>(R.id.tv_connect_button).performClick()
        TestHost.waitFor { VpnStatus.lastLevel == ConnectionLevel.LEVEL_DISCONNECTED }
        assertEquals("Connect", activity.text(R.id.tv_connect_button))
        assertButtonReadable(activity)
        // The counter stored under this decoded key reaches 1 after one disconnect.
        assertEquals(1, AppPrefs.getPreferences().getInt(text.StringDecoder.decode(-45511432803719L), 0))
        assertEquals(reviews + 1, ReviewManager.launches)
        // updateState removed the foreground notification once the VPN stopped.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun aDeniedPermissionLeavesTheVpnDisconnected() {
        pay()
        val activity = home()
        activity.findViewById<View>(R.id.tv_connect_button).performClick()
        val permission = shadowOf(activity).nextStartedActivityForResult
        // Denying the permission starts nothing; the next tap asks again, and the counter stays at
        // 0.
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_CANCELED, null)
        activity.findViewById<View>(R.id.tv_connect_button).performClick()
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(0, AppPrefs.getPreferences().getInt(text.StringDecoder.decode(-45511432803719L), 0))
    }

    /** The server list opened from the connected home screen, as a device keeps the bound service. */
    private fun serverListWhileConnected(vararg more: Server): MainActivity {
        // Robolectric would otherwise call onServiceDisconnected on unbind; turning that off keeps
        // the activity's connection to the service live.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        val activity = connectedHome()
        TestHost.db { it.serverDao().insertAll(more.toList()) }
        activity.findViewById<View>(R.id.connected_details).performClick()
        // Waits until the server list fragment is attached and its adapter holds the extra servers
        // as well as the others.
        TestHost.waitFor { (activity.currentFragment as? ServerListFragment)?.takeIf { it.isAdded }?.serversAdapter?.itemCount == 3 + more.size }
        return activity
    }

    @Test
    fun backFromTheServerListKeepsTheConnectedScreen() {
        val activity = serverListWhileConnected()
        activity.onBackPressed()
        // Waits until the location shows neither nothing nor the select_country text.
        TestHost.waitFor { activity.findViewById<TextView>(R.id.tv_location)?.text?.toString() !in listOf(null, activity.getString(R.string.select_country)) }
        assertEquals("Disconnect", activity.text(R.id.tv_connect_button))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.connected_badge).visibility)
        assertEquals(service.activeServer!!.getLocationName(app), activity.text(R.id.tv_location))
    }

    @Test
    fun homeOpenedAgainWhileConnectedShowsTheLocation() {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        connectedHome()
        // Six fresh home screens, none downloading, must each read the location from the
        // still-bound service.
        repeat(6) {
            val activity = home(download = false)
            TestHost.waitFor { activity.text(R.id.tv_location) != activity.getString(R.string.select_country) }
            assertEquals(service.activeServer!!.getLocationName(app), activity.text(R.id.tv_location))
        }
    }

    @Test
    fun anotherServerThatFailsIsNoDroppedConnection() {
        // Binding port 0 picks a free port, and closing it at once leaves nothing listening, so a
        // connect there is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val activity = serverListWhileConnected(Server(7, "FR", 3, 30, "127.0.0.1", closedPort, "", "", "Paris", 0, false, "tcp", true))
        val adapter = (activity.currentFragment as ServerListFragment).serversAdapter
        val list = activity.findViewById<RecyclerView>(R.id.servers_list)
        list.findViewHolderForAdapterPosition(adapter.servers.indexOfFirst { it.id == 7 })!!.itemView.performClick()
        TestHost.waitFor { true }
        allow(activity)
        // Waits until the service has switched to server 7 and its attempt has ended.
        TestHost.waitFor { service.activeServer?.id == 7 && !service.retrying }
        assertEquals("Connect", activity.text(R.id.tv_connect_button))
        // A failed switch to another server must not be announced as a dropped connection.
        assertFalse(ShadowToast.showedToast("Dropped the connection to France, Paris"))
    }

    @Test
    fun aRemoteThatRefusesResetsTheScreen() {
        pay()
        val closedPort = ServerSocket(0).use { it.localPort }
        TestHost.db { it.serverDao().insertAll(listOf(Server(7, "FR", 3, 30, "127.0.0.1", closedPort, "", "", "Paris", 0, false, "tcp", true))) }
        // Saving server 7 as the chosen one makes home use it without a download.
        AppPrefs.getPreferences().edit().putInt(AppPrefs.KEY_SERVER_ID, 7).commit()
        val activity = home(download = false)
        connect(activity)
        TestHost.waitFor { service.activeServer?.id == 7 && !service.retrying }
        assertEquals("Connect", activity.text(R.id.tv_connect_button))
        // After the refusal the screen is back to Connect but still shows server 7's location.
        assertEquals("France, Paris", activity.text(R.id.tv_location))
    }

    @Test
    fun anUnpaidTapStopsAtThePurchaseCheck() {
        val activity = home()
        // With no purchase, the tap ends in a RuntimeException rather than a permission request.
        assertThrows(RuntimeException::class.java) {
            activity.findViewById<View>(R.id.tv_connect_button).performClick()
        }
    }

    @Test
    fun theShortcutStartsItsServerOrSaysItIsConnected() {
        val shortcut = Intent(app, ShortcutToServiceActivity::class.java).putExtra("selected_server_id", 1)
        home()
        Robolectric.buildActivity(ShortcutToServiceActivity::class.java, shortcut).setup()
        // The shortcut starts the service with start_vpn and its own server id.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "start_vpn" }
        assertEquals(1, start.getIntExtra("selected_server_id", 0))
        service.onStartCommand(start, 0, 1)
        TestHost.waitFor { VpnStatus.lastLevel == ConnectionLevel.LEVEL_CONNECTED }
        val again = Robolectric.buildActivity(ShortcutToServiceActivity::class.java, shortcut).setup()
        // A second launch while connected to the same server only shows a toast.
        assertEquals("Already connected to this server", ShadowToast.getTextOfLatestToast())
        again.pause().stop().restart().start().stop().destroy()
        // After the walk through pause, stop, restart and destroy, the shortcut's connection has
        // been unbound exactly once.
        assertEquals(1, shadowOf(app).unboundServiceConnections.count { it === again.get().serviceConnection })
    }
}
