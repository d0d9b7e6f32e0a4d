/*
 * Exercises the intro and onboarding activities: opening the privacy and terms pages and coming
 * back, leaving through close, and both routes into MainActivity. Each route must start
 * MainActivity with first_run set and must write the first-launch preference as false.
 */
package com.renvivel.vpn

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.sdk.AppPrefs
import app.ui.OnboardingActivity
import com.renvivel.vpn.activities.IntroActivity
import com.renvivel.vpn.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private fun intro() = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

    private fun IntroActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun privacyAndTermsOpenTheirTextAndBackReturns() {
        val activity = intro()
        // Each card opens a page whose title names it. Its back button must bring the continue
        // button back into view before the next card is tried.
        for ((card, title) in listOf(R.id.privacyLayout to "Privacy policy", R.id.termsLayout to "Terms of use")) {
            activity.findViewById<View>(card).performClick()
            TestHost.waitFor { true }
            assertEquals(title, activity.text(R.id.tv_title))
            activity.findViewById<View>(R.id.iv_back).performClick()
            TestHost.waitFor { true }
            assertTrue(activity.findViewById<View>(R.id.continueToApp).isShown)
        }
        // Privacy is reopened after the loop to check the body text as well as the title.
        activity.findViewById<View>(R.id.privacyLayout).performClick()
        TestHost.waitFor { true }
        assertTrue(activity.text(R.id.tv_text).startsWith("We do not keep logs"))
    }

    @Test
    fun continueOpensHomeForTheFirstRunAndClearsTheFlag() {
        val activity = intro()
        activity.findViewById<View>(R.id.continueToApp).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("first_run", false))
        // The default passed is true, so reading false proves the flag was written as false and is
        // not merely absent.
        assertFalse(AppPrefs.getPreferences().getBoolean(AppPrefs.KEY_FIRST_LAUNCH, true))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeLeavesTheApp() {
        val activity = intro()
        activity.findViewById<View>(R.id.close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingMovesPageByPageThenContinuesToTheApp() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val next = activity.findViewById<Button>(R.id.btn_next)
        // Each tap on next advances one page, so three taps land on pages 1, 2 and 3. On the last
        // page the same button reads Continue to app, and a fourth tap leaves for MainActivity.
        for (page in 1..3) {
            next.performClick()
            TestHost.waitFor { true }
            assertEquals(page, pager.currentItem)
        }
        assertEquals("Continue to app", next.text.toString())
        next.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("first_run", false))
        assertFalse(AppPrefs.getPreferences().getBoolean(AppPrefs.KEY_FIRST_LAUNCH, true))
    }
}
