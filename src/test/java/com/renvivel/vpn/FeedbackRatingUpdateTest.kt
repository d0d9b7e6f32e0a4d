/*
 * Drives the feedback screen, the home rating dialog and the in-app update prompt through
 * Robolectric, and checks the intents each one starts. Every test begins from TestHost.startApi().
 * The rating and update tests reach the home screen through home(), which also waits once on
 * TestHost. The update flag is set on AppUpdateManager itself before home() is built, so the check
 * made while the home screen starts sees it, and the @After hook clears it again.
 */
package com.renvivel.vpn

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import app.intro.MainFragment
import app.sdk.AppPrefs
import com.google.android.play.core.appupdate.AppUpdateManager
import com.renvivel.vpn.activities.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import text.StringDecoder

@RunWith(RobolectricTestRunner::class)
class FeedbackRatingUpdateTest {
    @Before
    fun api() {
        TestHost.startApi()
    }

    /**
     * updateAvailable belongs to AppUpdateManager rather than to the test instance, so it is reset
     * here; otherwise later tests would also start an update flow.
     */
    @After
    fun noUpdate() {
        AppUpdateManager.updateAvailable = false
    }

    private fun home() = TestHost.home().also { TestHost.waitFor { true } }

    @Test
    fun anEmptyMessageShowsTheErrorAndSendsNothing() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Tapping continue with nothing typed must only flag the field: the error text is set and
        // no activity, the mail chooser included, is started.
        activity.findViewById<View>(R.id.tv_continue).performClick()
        assertEquals("Please enter a message", activity.findViewById<EditText>(R.id.et_message).error.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMessageGoesToSupportWithTheTopicAsSubject() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        TestHost.waitFor { true }
        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        // Position 1 is the topic that the mail subject below reads as Speed, because the chosen
        // item's label becomes the subject.
        spinner.setSelection(1)
        TestHost.waitFor { true }
        // Native graphics mode lets the selected label really be drawn, and its contrast must
        // reach 4.5:1, the WCAG AA minimum for normal-sized text.
        assertTrue(TestHost.labelContrast(spinner.selectedView as TextView, 1, 1, spinner) >= 4.5)
        activity.findViewById<EditText>(R.id.et_message).setText("It is slow")
        activity.findViewById<View>(R.id.tv_continue).performClick()
        // The message goes out wrapped in a chooser. The mail intent sits in EXTRA_INTENT with a
        // single recipient, the topic as subject and the typed text as body.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@renvivel.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Speed", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("It is slow", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Opens the rating dialog on a fresh home screen, sets the stars, taps rate and returns
     * whatever activity that started.
     */
    private fun rate(stars: Float): Intent {
        val activity = home()
        (activity.currentFragment as MainFragment).showRatingDialog()
        val dialog = ShadowAlertDialog.getLatestDialog()
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = stars
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun fourStarsOpenTheStoreAndAreRemembered() {
        val store = rate(4f)
        assertEquals("market://details?id=com.renvivel.vpn", store.data.toString())
        // Reads the preference stored under the key that StringDecoder yields for that number,
        // with false as the default, so true here means the four-star rating was recorded.
        assertTrue(AppPrefs.getPreferences().getBoolean(StringDecoder.decode(-50579494212999L), false))
    }

    @Test
    fun twoStarsOpenFeedback() {
        assertEquals(FeedbackActivity::class.java.name, rate(2f).component!!.className)
    }

    @Test
    fun anAvailableUpdateStartsTheFlowAndACancelAsksAgain() {
        AppUpdateManager.updateAvailable = true
        val activity = home()
        // The update flow is started for a result. A cancelled result must bring up a dialog whose
        // positive button starts the same flow again with the same request code, 63 both times.
        val flow = shadowOf(activity).nextStartedActivityForResult
        assertEquals(63, flow.requestCode)
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null)
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.waitFor { true }
        assertEquals(63, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun noUpdateNoFlow() {
        // With updateAvailable left false, the home screen starts nothing for a result.
        assertNull(shadowOf(home()).nextStartedActivityForResult)
    }
}
