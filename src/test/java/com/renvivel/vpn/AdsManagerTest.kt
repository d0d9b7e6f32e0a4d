package com.renvivel.vpn

import android.app.Activity
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import base.AppContextHolder
import base.BaseActivity
import com.google.android.gms.ads.FullScreenContentCallback
import com.renvivel.vpn.helpers.AdsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

class TestApp : AppContextHolder<Activity>(Activity::class.java, false, true)

class AdsHostActivity : BaseActivity() {
    override fun inflateBinding(): ViewBinding {
        val root = FrameLayout(this)
        return ViewBinding { root }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AdsManagerTest {
    @Test
    fun interstitialShowsOnEveryOtherCall() {
        AdsManager.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AdsHostActivity::class.java).setup().get()
        val manager = AdsManager.getInstance()
        manager.initAds(activity)
        shadowOf(Looper.getMainLooper()).idle()
        var shown = 0
        manager.interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() { shown++ }
        }
        val seen = (1..5).map { AdsManager.showInterstitialAd(activity); shown }
        assertEquals(listOf(1, 1, 2, 2, 3), seen)
    }
}
