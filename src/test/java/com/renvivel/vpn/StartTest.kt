/*
 * Checks the app's start under Robolectric. A configured start leaves an AdsManager instance and a
 * WorkManager configuration that logs at DEBUG. A blank or a second, decoded value of
 * AppConfig.configTertiary makes the application's onCreate throw and show the toast "App not
 * configured". The intro shows its continue button on a first launch, but forwards to MainActivity
 * once the first-launch preference is false.
 */
package com.renvivel.vpn

import android.util.Log
import androidx.work.Configuration
import app.sdk.AppPrefs
import com.renvivel.vpn.activities.IntroActivity
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.helpers.AdsManager
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Test
    fun configuredStartInitialisesAdsAndWork() {
        assertNotNull(AdsManager.getInstance())
        assertEquals(Log.DEBUG, (app as Configuration.Provider).workManagerConfiguration.minimumLoggingLevel)
    }

    @Test
    fun blankOrPlaceholderConfigStopsTheStart() {
        // Put back after the loop, because the value set in AppConfig outlives this test and would
        // stop later starts.
        val saved = AppConfig.configTertiary
        for (value in listOf(" ", text.StringDecoder.decode(7706779461436061564))) {
            AppConfig.configTertiary = value
            // onCreate runs again on the application Robolectric already started, and each value
            // must both throw and leave this toast as the latest one.
            assertThrows(RuntimeException::class.java) { app.onCreate() }
            assertEquals("App not configured", ShadowToast.getTextOfLatestToast())
        }
        AppConfig.configTertiary = saved
    }

    @Test
    fun launcherShowsTheIntroOnceThenHome() {
        val first = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertNotNull(first.findViewById(R.id.continueToApp))
        // commit() writes synchronously, so the intro built next already reads first launch as
        // false.
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_FIRST_LAUNCH, false).commit()
        val later = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }
}
