/*
 * Robolectric tests of the ads flow on the home screen, run against the test API started before
 * each test and with TestHost.unpaid after each: a free user gets an app-open ad that the next
 * start replaces, a paying user gets none, interstitials show on alternate calls, and after
 * refused consent the app offers to reload the form or close.
 */
package com.renvivel.vpn

import android.app.AlertDialog
import android.content.DialogInterface
import app.sdk.AppPrefs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.FullScreenContentCallback
import com.renvivel.vpn.helpers.AdsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import text.StringDecoder

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun api() {
        TestHost.startApi()
    }

    @After
    fun unpaid() {
        TestHost.unpaid()
    }

    private fun home() = TestHost.home().also { TestHost.waitFor { true } }

    @Test
    fun appOpenAdShowsOnStartForAFreeUser() {
        home()
        val manager = AdsManager.getInstance()
        val first = manager.appOpenAd
        assertNotNull(first)
        home()
        // A second start loads a new app-open ad object instead of keeping the first.
        assertNotSame(first, manager.appOpenAd)
        assertNotNull(manager.appOpenAd)
    }

    @Test
    fun payingUserGetsNoAppOpenAd() {
        BillingClient.setTestPurchase(Purchase("six_month_sub", "token-3"))
        assertTrue(TestHost.restartBilling().premium)
        home()
        assertNull(AdsManager.getInstance().appOpenAd)
    }

    @Test
    fun interstitialShowsOnEveryOtherCall() {
        val activity = home()
        val manager = AdsManager.getInstance()
        var shown = 0
        // The callback goes on before the first call so every showing is counted.
        manager.interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() { shown++ }
        }
        // Records the count after each of five calls: [1, 1, 2, 2, 3] means calls 1, 3 and 5 show
        // an ad and calls 2 and 4 do not.
        val seen = (1..5).map { AdsManager.showInterstitialAd(activity); shown }
        assertEquals(listOf(1, 1, 2, 2, 3), seen)
    }

    @Test
    fun refusedConsentOffersReloadOrClose() {
        val activity = home()
        AppPrefs.getPreferences().edit()
            .putString(StringDecoder.decode(-60346249844103L), StringDecoder.decode(-60440739124615L)).commit()
        AdsManager.getInstance().showConsentForm(activity)
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val shown = ShadowAlertDialog.getShownDialogs().size
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.waitFor { true }
        // The positive button leads to exactly one new dialog, whose negative button then finishes
        // the activity.
        assertEquals(shown + 1, ShadowAlertDialog.getShownDialogs().size)
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestHost.waitFor { true }
        assertTrue(activity.isFinishing)
    }
}
