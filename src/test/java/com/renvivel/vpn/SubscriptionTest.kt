/*
 * Drives MainActivity's subscription screen against the billing stub. Before each test the stub
 * API server is running, the home screen is open and a toolbar click has opened
 * SubscriptionFragment. After each test the stubbed store is emptied and billing restarted, so
 * nothing owned carries into the next test. The tests cover the catalogue prices and plan choice,
 * a purchase the stub cancels, a purchase that completes, a billing restart and the close button.
 */
package com.renvivel.vpn

import android.view.View
import android.widget.TextView
import app.intro.MainFragment
import app.intro.SubscriptionFragment
import app.sdk.BillingManager
import base.AppState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.renvivel.vpn.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private lateinit var activity: MainActivity

    @Before
    fun open() {
        TestHost.startApi()
        activity = TestHost.home()
        // A condition that already holds still idles the main looper once before waitFor returns,
        // so the work that opening the screen posted gets to run.
        TestHost.waitFor { true }
        activity.findViewById<View>(R.id.ll_toolbar).performClick()
        TestHost.waitFor { true }
    }

    @After
    fun unpaid() {
        TestHost.unpaid()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun plansShowTheCataloguePricesAndTheChosenPlan() {
        assertTrue(activity.currentFragment is SubscriptionFragment)
        // These prices come from billing-catalogue.json through the stub's
        // queryProductDetailsAsync, so they change with that file.
        assertEquals("Monthly: $9.99", text(R.id.tv_monthly_price))
        assertEquals("Yearly: $29.99", text(R.id.tv_yearly_price))
        activity.findViewById<View>(R.id.ll_monthly).performClick()
        assertEquals("Selected plan: monthly", text(R.id.tv_selected_plan))
        assertEquals("Subscribe for $9.99 a month", text(R.id.tv_purchase_price))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_monthly).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.iv_yearly).visibility)
        activity.findViewById<View>(R.id.ll_yearly).performClick()
        assertEquals("Selected plan: yearly", text(R.id.tv_selected_plan))
        assertEquals("Subscribe for $29.99 a year", text(R.id.tv_purchase_price))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.iv_monthly).visibility)
    }

    @Test
    fun purchaseWithoutAPaymentReportsTheCancelAndStaysUnpaid() {
        // No test purchase is set here, so the stub's launchBillingFlow reports USER_CANCELED to
        // the app's listener, which gives this toast.
        activity.findViewById<View>(R.id.ll_purchase).performClick()
        TestHost.waitFor { true }
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast())
        assertFalse(BillingManager.getInstance().premium)
    }

    @Test
    fun purchaseMakesThePremiumUserAndReturnsHome() {
        val purchase = Purchase("six_month_sub", "token-1")
        BillingClient.setTestPurchase(purchase)
        activity.findViewById<View>(R.id.ll_purchase).performClick()
        // The stub completes the flow with this purchase and only marks it acknowledged when its
        // token arrives back through acknowledgePurchase, so waiting on it lets the app finish
        // before premium is read.
        TestHost.waitFor { purchase.isAcknowledged }
        assertTrue(BillingManager.getInstance().premium && AppState.isPremium)
        assertTrue(activity.currentFragment is MainFragment)
        assertEquals("Premium VPN", text(R.id.tv_title))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_upgrade).visibility)
    }

    @Test
    fun aRestartTrustsTheStoreNotThePreference() {
        // restartBilling builds a new BillingManager, and the stub's connection and purchase query
        // answer at once on the calling thread, so premium reflects only what the store holds at
        // that moment, with nothing to wait for.
        BillingClient.setTestPurchase(Purchase("three_month_sub", "token-2"))
        assertTrue(TestHost.restartBilling().premium)
        BillingClient.setTestPurchase(null)
        assertFalse(TestHost.restartBilling().premium)
    }

    @Test
    fun closeReturnsHome() {
        activity.findViewById<View>(R.id.iv_subscription_close).performClick()
        TestHost.waitFor { true }
        assertTrue(activity.currentFragment is MainFragment)
    }
}
