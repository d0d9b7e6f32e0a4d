/*
 * Runs VPN sessions through a VPNService obtained from TestHost.boundService(), alongside a
 * MainActivity home screen. The outcome is read from VpnStatus.lastLevel, the stored profile and
 * preferences, and the home views. credentialsDialog() makes the user paid and starts server 2,
 * which brings up a credentials dialog. freeSession() starts server 1 with no purchase, giving a
 * limited session. moreTime() drives the add-time listener, and unpaid() drops the purchase after
 * each test.
 */
package com.renvivel.vpn

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.text.format.DateUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.intro.AddTimeClickListener
import app.intro.MainFragment
import app.sdk.AppPrefs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.helpers.AdsManager
import com.renvivel.vpn.services.VPNService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import vpn.ConnectionLevel
import vpn.ProfileStore
import vpn.VpnStatus

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var service: VPNService
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        TestHost.startApi()
        service = TestHost.boundService()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestHost.waitFor { TestHost.servers().size == 2 }
    }

    @After
    fun unpaid() {
        TestHost.unpaid()
    }

    /** Starts the VPN on a server as the shortcut does. */
    private fun startOn(serverId: Int) {
        // Flags 0 and start id 1 are passed as for a fresh start. The server id travels in
        // selected_server_id, as in the shortcut intent.
        service.onStartCommand(Intent(app, VPNService::class.java).setAction("start_vpn").putExtra("selected_server_id", serverId), 0, 1)
    }

    private fun credentialsDialog(): AlertDialog {
        BillingClient.setTestPurchase(Purchase("six_month_sub", "token-6"))
        TestHost.restartBilling()
        startOn(2)
        // The dialog comes up asynchronously, so the wait is for it being shown, not merely
        // created.
        TestHost.waitFor { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun savedCredentialsConnectWithThem() {
        val dialog = credentialsDialog()
        dialog.findViewById<EditText>(R.id.et_username)!!.setText("alice")
        dialog.findViewById<EditText>(R.id.et_password)!!.setText("secret")
        dialog.findViewById<CheckBox>(R.id.cb_save)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.waitFor { VpnStatus.lastLevel == ConnectionLevel.LEVEL_CONNECTED }
        // With save checked, the username goes into the current profile and the password into
        // preferences under KEY_PASSWORD.
        assertEquals("alice", ProfileStore.getInstance(app).current!!.username)
        assertEquals("secret", AppPrefs.getPreferences().getString(AppPrefs.KEY_PASSWORD, null))
    }

    @Test
    fun cancelReportsTheVpnDisconnected() {
        credentialsDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestHost.waitFor { true }
        // Cancelling leaves the status disconnected and sets the home button back to Connect.
        assertEquals(ConnectionLevel.LEVEL_DISCONNECTED, VpnStatus.lastLevel)
        assertEquals("Connect", activity.findViewById<TextView>(R.id.tv_connect_button).text.toString())
    }

    @Test
    fun theCheckBoxShowsAndHidesThePassword() {
        val dialog = credentialsDialog()
        val password = dialog.findViewById<EditText>(R.id.et_password)!!
        val show = dialog.findViewById<CheckBox>(R.id.cb_show_password)!!
        show.isChecked = true
        // Checking the box switches the field to visible-password input, and unchecking it
        // restores the masked variation.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.inputType)
        show.isChecked = false
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
    }

    private fun freeSession(): MainFragment {
        startOn(1)
        TestHost.waitFor { VpnStatus.lastLevel == ConnectionLevel.LEVEL_CONNECTED }
        // Server 1 without a purchase must give a session that is not unlimited, and the time
        // tests depend on that.
        assertFalse(service.session.isUnlimited)
        return activity.currentFragment as MainFragment
    }

    private fun moreTime(fragment: MainFragment): AlertDialog {
        // A dialog is shown first so the listener has one to dismiss. The listener is then called
        // directly with no view.
        val dialog = AlertDialog.Builder(activity).create().apply { show() }
        AddTimeClickListener(fragment, dialog).onClick(null)
        TestHost.waitFor { true }
        return dialog
    }

    @Test
    fun aFreeSessionShowsItsTimeAndARewardedAdAddsAnHour() {
        val fragment = freeSession()
        // One second of main-looper time is idled so the timer ticks, after which its text starts
        // with 29:.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.timer_layout).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.timer_info).text.startsWith("29:"))
        // With isLoading true, the grant is exactly one hour, end plus 3,600,000 ms, and the
        // dialog is dismissed afterwards.
        assertTrue(AdsManager.getInstance().isLoading)
        val end = service.session.endTime
        val dialog = moreTime(fragment)
        assertEquals(end + DateUtils.HOUR_IN_MILLIS, service.session.endTime)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withoutAnAdTimeIsGrantedUpToTheLimit() {
        val fragment = freeSession()
        // With isLoading cleared, time is granted without an ad, but only up to a limit. Five
        // requests add four hours, end plus 14,400,000 ms, and the fifth only shows the toast.
        AdsManager.getInstance().isLoading = false
        val end = service.session.endTime
        repeat(5) { moreTime(fragment) }
        assertEquals(end + 4 * DateUtils.HOUR_IN_MILLIS, service.session.endTime)
        assertEquals("You have used all your free time extensions", ShadowToast.getTextOfLatestToast())
    }
}
