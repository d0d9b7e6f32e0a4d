package com.renvivel.vpn.helpers

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.c_2
import base.AdsActivity
import base.BaseActivity
import app.ads.overlay.dq
import app.ads.overlay.fy
import app.ads.overlay.o60
import app.ads.overlay.v60
import app.ads.overlay.xo
import com.renvivel.vpn.R
import com.google.android.gms.internal.consent_sdk.zzj
import i7.d_2
import i7.f0_2
import i7.i0_2
import i7.i_2
import i7.k_2
import i7.o0_2
import i7.p_2
import i7.r_2
import i7.s0_2
import i7.v0_2
import j6.b_2
import listeners.ConsentFormLoadFailureListener
import s5.j_2
import support.AdsInitializationListener
import support.AppPreferences
import app.sdk.BillingManager
import support.CloseAppClickListener
import support.ConsentFormDismissListener
import support.ConsentFormLoadSuccessListener
import support.ConsentRecheckAction
import support.ConsentUpdateFailureListener
import support.ConsentUpdateSuccessListener
import support.DialogActionListener
import support.InterstitialAdLoadListener
import support.NativeAdLoadListener
import support.PreloadedInterstitialAdLoadListener
import support.RewardedAdLoadListener
import text.StringDecoder
import z5.h3_2
import z5.o2_2
import z5.p2_2
import z5.r2_2
import z5.s2_2

/**
 * Process-wide holder of ad and consent state; initialize must run before getInstance, since
 * instance is lateinit and reading it earlier throws.
 */
class AdsManager private constructor() : c_2 {
    var adsDisabled = false
    var fullScreenAd: c6.a_2? = null
    var rewardAd: c6.a_2? = null
    var nativeAd: k6.a_2? = null
    var interstitialAd: b_2? = null
    var preloadedInterstitialAd: b_2? = null
    var isLoading = false
    var isShowing = false
    var consentForm: j9.a_2? = null
    var showCounter = 0
    var appOpenAd: u5.a_2? = null
    var appOpenLoadTime: Long = 0

    companion object {
        init {
            StringDecoder.decode(-56953225680263L)
            StringDecoder.decode(-56987585418631L)
            StringDecoder.decode(-57129319339399L)
        }

        val keyNames = listOf(
            StringDecoder.decode(-57271053260167L),
            StringDecoder.decode(-57412787180935L),
            StringDecoder.decode(-57554521101703L),
        )

        @Volatile
        private lateinit var instance: AdsManager
        var active: Boolean = false
            private set

        /**
         * Each call builds a new AdsManager and replaces instance, dropping any ads the previous
         * one held.
         */
        fun initialize(application: Application) {
            StringDecoder.decode(-51739135382919L)
            val adsManager = AdsManager()

            // Mark the beginning of ad usage
            AppPreferences.getPreferences().edit().putBoolean(AppPreferences.KEY_ADS_INITIALIZED, true).apply()

            // Initialize the ads SDK with the completion listener
            val initListener = AdsInitializationListener.INSTANCE
            val settingManager = s2_2.b()
            // Only the first caller runs the setup below: while flag c is set, later listeners are
            // only queued, and once d is set the listener is called at once.
            run initialization@{
                synchronized(settingManager.a) {
                    if (settingManager.c) {
                        settingManager.b.add(initListener)
                        return@initialization
                    }
                    if (settingManager.d) {
                        initListener.a(settingManager.a())
                        return@initialization
                    }
                    settingManager.c = true
                    settingManager.b.add(initListener)
                }
                synchronized(settingManager.e) {
                    try {
                        settingManager.e(application)
                        settingManager.f.q2(r2_2(settingManager))
                        settingManager.f.E2(fy())
                    } catch (e: RemoteException) {
                        v60.h("MobileAdsSettingManager initialization failed", e)
                    }
                    xo.c(application)
                    // Setup runs on a background executor when either flag and the p8 setting
                    // allow it; otherwise it blocks the calling thread.
                    if (dq.a.h() as Boolean && z5.r_2.d.c.a(xo.p8) as Boolean) {
                        v60.b("Initializing on bg thread")
                        o60.a.execute(o2_2(settingManager, application, initListener, 0))
                    } else if (dq.b.h() as Boolean && z5.r_2.d.c.a(xo.p8) as Boolean) {
                        o60.b.execute(p2_2(settingManager, application, initListener))
                    } else {
                        v60.b("Initializing on calling thread")
                        settingManager.d(application)
                    }
                }
            }

            StringDecoder.decode(-51704775644551L)
            // instance is assigned even if setup failed or is still running, so getInstance never
            // waits for the SDK.
            instance = adsManager
        }

        fun getInstance(): AdsManager {
            return instance
        }

        @JvmStatic
        fun loadRewardedAd(adsManager: AdsManager, activity: BaseActivity<*>) {
            c6.a_2.b(activity, StringDecoder.decode(-54702662817159L), adsManager.buildAdRequest(), RewardedAdLoadListener(adsManager, activity))
        }

        @JvmStatic
        fun loadInterstitialAd(adsManager: AdsManager, activity: BaseActivity<*>) {
            c6.a_2.b(activity, StringDecoder.decode(-54870166541703L), adsManager.buildAdRequest(), InterstitialAdLoadListener(adsManager, activity))
        }

        @JvmStatic
        fun loadNativeAd(adsManager: AdsManager, activity: BaseActivity<*>) {
            k6.a_2.b(activity, StringDecoder.decode(-55037670266247L), adsManager.buildAdRequest(), NativeAdLoadListener(adsManager, activity))
        }

        fun showInterstitialAd(activity: AdsActivity<*>) {
            StringDecoder.decode(-51846509565319L)
            val adsManager = getInstance()
            // Returns before touching showCounter, so disabled calls do not shift the alternation.
            if (adsManager.adsDisabled) {
                return
            }

            // Skip every second call
            if (adsManager.showCounter++ == 1) {
                // Post-increment compares the old value: call 1 sees 0 and shows, call 2 sees 1,
                // resets to 0 and skips, so calls 1, 3, 5 show.
                adsManager.showCounter = 0
                return
            }

            // With no fullScreenAd loaded nothing is shown, but the counter has still advanced.
            adsManager.fullScreenAd?.e(activity)
        }
    }

    override fun e(owner: androidx.lifecycle.k_2) {}

    fun loadAppOpenAd(context: Context) {
        // Check if we already have valid ad and exit
        if (isAppOpenAdValid()) {
            return
        }
        // Start new loading process
        val adRequest = buildAdRequest()
        u5.a_2.b(context, StringDecoder.decode(-54135727134087L), adRequest, 1, object : u5.a_2.a_3() {
            override fun F(adRequest: u5.a_2) {
                appOpenAd = adRequest
                appOpenLoadTime = System.currentTimeMillis()
            }

            override fun D(error: j_2) {
                // Retry after 10 seconds
                StringDecoder.decode(-52894481585543L)
                // Failed loads keep retrying every 10 seconds until one succeeds; the check at the
                // top stops a retry when a valid ad already exists.
                Handler(Looper.getMainLooper()).postDelayed({ loadAppOpenAd(context) }, 10_000)
            }
        })
    }

    // A loaded app open ad stays usable for four hours
    fun isAppOpenAdValid(): Boolean {
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, which fits in Int before the comparison with the
        // Long difference.
        return appOpenAd != null && System.currentTimeMillis() - appOpenLoadTime < 4 * 60 * 60 * 1000
    }

    /**
     * A new request object is built on every call, so each load gets its own.
     */
    fun buildAdRequest(): s5.e_2 {
        val adsRequest = s5.e_2(s5.e_2.a_2())
        StringDecoder.decode(-54625353405831L)
        return adsRequest
    }

    /**
     * Both listeners receive onConsentChecked; the request runs on the requester's executor, so
     * this returns before any listener fires.
     */
    fun updateConsentInfo(activity: BaseActivity<out u1.a_2>, onConsentChecked: () -> Unit) {
        StringDecoder.decode(-54380540269959L)

        StringDecoder.decode(-54419194975623L)
        // Build the consent request parameters
        val paramsBuilder = j9.c_2.a_2()
        paramsBuilder.a = false

        val consentInformation = j9.e_2.a(activity)
        val params = j9.c_2(paramsBuilder)
        val onSuccess = ConsentUpdateSuccessListener(consentInformation, this@AdsManager, activity, onConsentChecked)
        val onFailure = ConsentUpdateFailureListener(this@AdsManager, onConsentChecked)
        val requester = (consentInformation as s0_2).b
        requester.c.execute(v0_2(requester, activity, params, onSuccess, onFailure))
    }

    fun loadConsentForm(activity: BaseActivity<out u1.a_2>, onConsentChecked: () -> Unit) {
        // Load the consent form
        val onFormLoaded = ConsentFormLoadSuccessListener(this@AdsManager, onConsentChecked)
        val onFailure = ConsentFormLoadFailureListener(this@AdsManager, onConsentChecked, 1)
        val formLoader = o0_2.R(activity).T()
        // The listeners are built first, but nothing is loaded unless this runs on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        val formData = formLoader.b.get()
        // Without form data the failure listener gets error code 3 and no WebView is created.
        if (formData == null) {
            onFailure.a(zzj(3, "No available form can be built.").a())
        } else {
            val formComponent = formLoader.a.a()
            formComponent.x = formData
            val form: k_2 = d_2(formComponent.w as i7.e_2, formData, null).a.a()
            val webView = (form.e as r_2).a()
            form.g = webView
            // Color 0 is fully transparent, so only the loaded HTML is visible.
            webView.setBackgroundColor(0)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = p_2(webView)
            // Listeners are stored before loadDataWithBaseURL starts, so a load result always
            // finds them.
            form.i.set(i7.j_2(onFormLoaded, onFailure))
            val formContent = form.d
            form.g.loadDataWithBaseURL(formContent.a, formContent.b, "text/html", "UTF-8", null)
            // Give up on the form if it has not loaded within 10 seconds
            i0_2.a.postDelayed(h3_2(form, 7), 10000L)
        }
    }

    /**
     * Returns early until a form has been loaded into consentForm.
     */
    fun showConsentForm(activity: BaseActivity<out u1.a_2>) {
        StringDecoder.decode(-54500799354247L)
        if (consentForm == null) {
            return
        }
        val consentStatus = (j9.e_2.a(activity) as s0_2).a.b.getInt("consent_status", 0)
        // Status 2 shows the stored form; status 3 shows the dialog only when the stored
        // preference matches; any other status does nothing.
        if (consentStatus != 2) {
            if (consentStatus == 3) {
                if (AppPreferences.getPreferences().getString(StringDecoder.decode(-60346249844103L), null) == StringDecoder.decode(-60440739124615L)) {
                    // Reset the stored consent and request it again
                    val reloadForm: () -> Unit = {
                        val consentInformation = j9.e_2.a(activity) as s0_2
                        consentInformation.c.b.set(null)
                        val store = consentInformation.a
                        f0_2.b(store.a, store.c)
                        store.c.clear()
                        store.b.edit().remove("stored_info").remove("consent_status").remove("consent_type").apply()
                        updateConsentInfo(activity, ConsentRecheckAction(this@AdsManager, activity))
                    }
                    // The dialog offers only reloading the form or closing the app.
                    val builder = androidx.appcompat.app.b_2.a_2(activity)
                    builder.e(R.string.not_consented_title)
                    builder.b(R.string.not_consented_message)
                    builder.a.k = false
                    builder.d(R.string.reload_form, DialogActionListener(reloadForm))
                    builder.c(R.string.close_app, CloseAppClickListener(activity))
                    builder.f()
                }
            }
        } else {
            val form = consentForm
            if (form != null) {
                val dismissListener = ConsentFormDismissListener(this@AdsManager, activity)
                val formImpl = form as k_2
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalStateException("Method must be call on main thread.")
                }
                // The form can be shown once; a repeated call reports error 3 through the dismiss
                // listener instead of opening a second dialog.
                if (!formImpl.h.compareAndSet(false, true)) {
                    dismissListener.a(zzj(3, "ConsentForm#show can only be invoked once.").a())
                } else {
                    val lifecycleCallbacks = i_2(formImpl, activity)
                    formImpl.a.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    formImpl.k.set(lifecycleCallbacks)
                    formImpl.b.a = activity
                    // Full-screen translucent dialog that the back button cannot dismiss.
                    val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                    dialog.setContentView(formImpl.g)
                    dialog.setCancelable(false)
                    val window = dialog.window
                    if (window == null) {
                        dismissListener.a(zzj(3, "Activity with null windows is passed in.").a())
                    } else {
                        // -1 is MATCH_PARENT, so the form fills the window both ways.
                        window.setLayout(-1, -1)
                        window.setBackgroundDrawable(ColorDrawable(0))
                        // The dismiss listener is stored before show so a dismissal always reaches
                        // it.
                        formImpl.j.set(dismissListener)
                        dialog.show()
                        formImpl.f = dialog
                        formImpl.g.a("UMP_messagePresented", "")
                    }
                }
            }
        }
    }

    fun initAds(activity: AdsActivity<out u1.a_2>) {
        StringDecoder.decode(-54341885564295L)

        // Initialize ads values
        val activeState = BillingManager.getInstance()
        val isAdsBlocked = activeState.isAdsBlocked
        // Any billing result code other than -2 counts as subscriptions being supported.
        val isSubscribed = activeState.getBillingClient().b("subscriptions").a != -2

        // Skip ads initialization
        if(isAdsBlocked) {
            // Blocked users get every ad slot cleared, and setup is reported finished without any
            // load being started.
            active = false
            appOpenAd = null
            fullScreenAd = null
            rewardAd = null
            nativeAd = null

            interstitialAd = null
            preloadedInterstitialAd = null

            activity.onAdsDisabled()
            activity.onAdsSetupFinished()
            return
        } else {
            active = true
            Log.e(StringDecoder.decode(-54539454059911L), StringDecoder.decode(-54556633929095L))
        }

        // That load fills interstitialAd; the check below is on preloadedInterstitialAd, a
        // separate slot handed to PreloadedInterstitialAdLoadListener.
        preloadInterstitialAd(activity)

        // Initialize other ads
        if (preloadedInterstitialAd == null) {
            val adRequest = s5.e_2(s5.e_2.a_2())
            StringDecoder.decode(-55449987126663L)
            b_2.b(
                activity, StringDecoder.decode(-55527296537991L), adRequest, PreloadedInterstitialAdLoadListener(
                    this@AdsManager
                )
            )
        }
        // Same ad units and listeners as loadRewardedAd, loadInterstitialAd and loadNativeAd; all
        // three loads are asynchronous, so their fields are still unset when initAds returns.
        c6.a_2.b(activity, StringDecoder.decode(-54702662817159L), buildAdRequest(), RewardedAdLoadListener(this, activity))
        c6.a_2.b(activity, StringDecoder.decode(-54870166541703L), buildAdRequest(), InterstitialAdLoadListener(this, activity))
        k6.a_2.b(activity, StringDecoder.decode(-55037670266247L), buildAdRequest(), NativeAdLoadListener(this, activity))

        // Only reached when ads are not blocked, although isSubscribed is computed for both cases.
        if (isSubscribed) {
            activity.onSubscriptionsSupported()
        }
    }

    fun preloadInterstitialAd(activity: BaseActivity<*>) {
        // No new request while an ad is held; a failed load clears the slot so the next call tries
        // again.
        if (interstitialAd == null) {
            val adRequest = s5.e_2(s5.e_2.a_2())
            StringDecoder.decode(-55205173990791L)
            b_2.b(
                activity, StringDecoder.decode(-55282483402119L), adRequest,
                object : c6.b_2() {
                    override fun F(ad: b_2) {
                        StringDecoder.decode(-53800719684999L)
                        interstitialAd = ad
                    }

                    override fun D(adError: j_2) {
                        StringDecoder.decode(-53766359946631L)
                        interstitialAd = null
                    }
                }
            )
        }
    }

    override fun a(owner: androidx.lifecycle.k_2) {}
    override fun b(owner: androidx.lifecycle.k_2) {}
    override fun c(owner: androidx.lifecycle.k_2) {}
    override fun f(owner: androidx.lifecycle.k_2) {}
    override fun h(owner: androidx.lifecycle.k_2) {}
}
