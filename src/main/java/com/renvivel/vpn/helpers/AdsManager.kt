/*
 * Keeps one ad manager that loads interstitial, rewarded, rewarded-interstitial and app-open ads
 * with the Google Mobile Ads SDK and runs the UMP consent flow. initialize must run first: it
 * builds the instance, marks ad use in AppPrefs, starts MobileAds, and only then publishes the
 * instance that getInstance and showInterstitialAd read. initAds asks BillingManager whether ads
 * are blocked. If they are, it clears every ad slot and tells the activity that ads are off;
 * otherwise it starts each load and a consent update. Some loads store their results through
 * inline callbacks, and others hand this manager to separate callback classes. The consent form
 * stored by loadConsentForm is what showConsentForm later uses.
 */
package com.renvivel.vpn.helpers

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.sdk.AdsPreloadTask
import app.sdk.AppOpenLoadCallback
import app.sdk.AppPrefs
import app.sdk.BillingManager
import app.sdk.InitErrorLogger
import app.sdk.InterstitialLoadCallback
import app.sdk.RewardedInterstitialLoadCallback
import app.sdk.RewardedLoadCallback
import base.BaseActivity
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.renvivel.vpn.R
import text.StringDecoder
import utils.DialogClickListener

/**
 * The constructor is private, so instances come only from initialize, which replaces the stored
 * instance on each call.
 */
class AdsManager private constructor() : DefaultLifecycleObserver {
    /**
     * When true, showInterstitialAd returns before touching the counter or showing anything.
     */
    var adsDisabled = false
    /**
     * Like rewardAd and nativeAd, this field is set to null in initAds when ads are blocked.
     */
    var fullScreenAd: InterstitialAd? = null
    var rewardAd: InterstitialAd? = null
    var nativeAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var isLoading = false
    var isShowing = false
    var isAdShowing = false
    var consentForm: ConsentForm? = null
    /**
     * Alternates between 0 and 1 in showInterstitialAd to decide whether a call shows or is
     * skipped.
     */
    var showCounter = 0
    var appOpenAd: AppOpenAd? = null
    /**
     * Wall-clock milliseconds of the last successful app-open load, read by isAppOpenAdValid.
     */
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

        /**
         * Being lateinit, calling getInstance before initialize throws
         * UninitializedPropertyAccessException.
         */
        @Volatile
        private lateinit var instance: AdsManager
        /**
         * Written only by initAds: false when billing reports ads blocked, true otherwise.
         */
        @JvmStatic
        var active: Boolean = false
            private set

        /** Whether the app-open ad is shown when the app comes to the front. */
        @JvmStatic
        var isAppOpenEnabled = true

        /** Devices that get test ads. */
        @JvmField
        var testDeviceIds: List<String>? = null

        /**
         * The instance is assigned last, after the SDK start call, so getInstance sees it only
         * once initialization has been issued.
         */
        fun initialize(application: Application) {
            StringDecoder.decode(-51739135382919L)
            val adsManager = AdsManager()

            // Mark the beginning of ad usage
            AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_ADS_INITIALIZED, true).apply()

            // Initialize the ads SDK with the completion listener
            MobileAds.initialize(application, InitErrorLogger.INSTANCE)

            StringDecoder.decode(-51704775644551L)
            instance = adsManager
        }

        fun getInstance(): AdsManager {
            return instance
        }

        /**
         * Despite the name, this loads an InterstitialAd, and RewardedLoadCallback receives both
         * the manager and the activity.
         */
        @JvmStatic
        fun loadRewardedAd(adsManager: AdsManager, activity: BaseActivity) {
            InterstitialAd.load(activity, StringDecoder.decode(-54702662817159L), adsManager.buildAdRequest(), RewardedLoadCallback(adsManager, activity))
        }

        @JvmStatic
        fun loadInterstitialAd(adsManager: AdsManager, activity: BaseActivity) {
            InterstitialAd.load(activity, StringDecoder.decode(-54870166541703L), adsManager.buildAdRequest(), InterstitialLoadCallback(adsManager, activity))
        }

        @JvmStatic
        fun loadNativeAd(adsManager: AdsManager, activity: BaseActivity) {
            // Despite the name, this loads a RewardedAd, and its results go to
            // AppOpenLoadCallback.
            RewardedAd.load(activity, StringDecoder.decode(-55037670266247L), adsManager.buildAdRequest(), AppOpenLoadCallback(adsManager, activity))
        }

        /**
         * Uses the global instance rather than a parameter, so initialize must have run.
         */
        @JvmStatic
        fun showInterstitialAd(activity: BaseActivity) {
            StringDecoder.decode(-51846509565319L)
            val adsManager = getInstance()
            if (adsManager.adsDisabled) {
                return
            }

            // Skip every second call
            if (adsManager.showCounter++ == 1) {
                // The post-increment has already made the counter 2, so resetting it to 0 keeps it
                // alternating: calls 1, 3 and 5 reach the show step, while calls 2, 4 and 6 return
                // here.
                adsManager.showCounter = 0
                return
            }

            // With no interstitial loaded nothing is shown, but the counter has still advanced.
            adsManager.interstitialAd?.show(activity)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * A successful load stores the ad and its time, while a failure schedules this same method on
     * the main looper. Retries go on every 10 seconds with no limit until a load succeeds, and
     * each retry first checks validity again.
     */
    fun loadAppOpenAd(context: Context) {
        // Check if we already have valid ad and exit
        if (isAppOpenAdValid()) {
            return
        }
        // Start new loading process
        val adRequest = buildAdRequest()
        AppOpenAd.load(context, StringDecoder.decode(-54135727134087L), adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(adRequest: AppOpenAd) {
                // Storing the time together with the ad starts the four-hour window checked by
                // isAppOpenAdValid.
                appOpenAd = adRequest
                appOpenLoadTime = System.currentTimeMillis()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Retry after 10 seconds
                StringDecoder.decode(-52894481585543L)
                Handler(Looper.getMainLooper()).postDelayed({ loadAppOpenAd(context) }, 10_000)
            }
        })
    }

    // A loaded app open ad stays usable for four hours
    fun isAppOpenAdValid(): Boolean {
        // The limit works out to 14,400,000 ms: an ad loaded at t is valid at t + 3h59m and
        // invalid from t + 4h on.
        return appOpenAd != null && System.currentTimeMillis() - appOpenLoadTime < 4 * 60 * 60 * 1000
    }

    /**
     * Returns a default request with no extras; the preload methods build their own identical
     * requests instead of calling this.
     */
    fun buildAdRequest(): AdRequest {
        val adsRequest = AdRequest.Builder().build()
        StringDecoder.decode(-54625353405831L)
        return adsRequest
    }

    /**
     * onConsentChecked runs once on every path. If a form is available it runs after
     * loadConsentForm finishes, whether that load succeeds or fails. If no form is available it
     * runs at once, and it also runs when the update itself fails.
     */
    fun updateConsentInfo(activity: BaseActivity, onConsentChecked: () -> Unit) {
        StringDecoder.decode(-54380540269959L)

        StringDecoder.decode(-54419194975623L)
        // Build the consent request parameters
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // An available form is loaded first; either way onConsentChecked runs last.
        val onSuccess = ConsentInformation.OnConsentInfoUpdateSuccessListener {
            if (consentInformation.isConsentFormAvailable) loadConsentForm(activity, onConsentChecked) else onConsentChecked()
        }
        val onFailure = ConsentInformation.OnConsentInfoUpdateFailureListener { onConsentChecked() }
        consentInformation.requestConsentInfoUpdate(activity, params, onSuccess, onFailure)
    }

    /**
     * The stored form is what showConsentForm later needs. If this is called off the main thread,
     * the exception is thrown before any load starts, so onConsentChecked never runs.
     */
    fun loadConsentForm(activity: BaseActivity, onConsentChecked: () -> Unit) {
        // Load the consent form
        val onFormLoaded = UserMessagingPlatform.OnConsentFormLoadSuccessListener { form ->
            consentForm = form
            onConsentChecked()
        }
        val onFailure = UserMessagingPlatform.OnConsentFormLoadFailureListener { onConsentChecked() }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        UserMessagingPlatform.loadConsentForm(activity, onFormLoaded, onFailure)
    }

    /**
     * Acts only when a form is stored. REQUIRED shows the form, and OBTAINED with a matching
     * stored preference shows a blocking dialog. Any other status does nothing.
     */
    fun showConsentForm(activity: BaseActivity) {
        StringDecoder.decode(-54500799354247L)
        if (consentForm == null) {
            return
        }
        val consentStatus = UserMessagingPlatform.getConsentInformation(activity).consentStatus
        if (consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                // Compares a stored preference string with a fixed value; a missing preference
                // yields null, which does not match.
                if (AppPrefs.getPreferences().getString(StringDecoder.decode(-60346249844103L), null) == StringDecoder.decode(-60440739124615L)) {
                    // Reset the stored consent and request it again
                    val reloadForm: () -> Unit = {
                        UserMessagingPlatform.getConsentInformation(activity).reset()
                        updateConsentInfo(activity, AdsPreloadTask(this@AdsManager, activity))
                    }
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(R.string.not_consented_title)
                    builder.setMessage(R.string.not_consented_message)
                    // Because the dialog is not cancelable, the user must pick one of the two
                    // buttons: either reload the form or close every activity in the task with
                    // finishAffinity.
                    builder.setCancelable(false)
                    builder.setPositiveButton(R.string.reload_form, DialogClickListener(reloadForm))
                    builder.setNegativeButton(R.string.close_app, DialogClickListener { activity.finishAffinity() })
                    builder.show()
                }
            }
        } else {
            val form = consentForm
            if (form != null) {
                // The form is shown once; after it closes the consent is checked again.
                val dismissListener = ConsentForm.OnConsentFormDismissedListener {
                    // Clearing the field stops the same form from being shown twice, and the
                    // follow-up update may load and store a fresh one.
                    consentForm = null
                    updateConsentInfo(activity, AdsPreloadTask(this@AdsManager, activity))
                }
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalStateException("Method must be call on main thread.")
                }
                form.show(activity, dismissListener)
            }
        }
    }

    /**
     * Reads the billing state first, so the billing client is queried even when ads end up
     * blocked.
     */
    fun initAds(activity: BaseActivity) {
        StringDecoder.decode(-54341885564295L)

        // Initialize ads values
        val activeState = BillingManager.getInstance()
        val isAdsBlocked = activeState.isAdsBlocked
        // Despite its name, this flag is true whenever the subscriptions feature check returns
        // anything but FEATURE_NOT_SUPPORTED, including error codes.
        val isSubscribed = activeState.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode != BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED

        // Skip ads initialization
        if(isAdsBlocked) {
            active = false
            appOpenAd = null
            fullScreenAd = null
            rewardAd = null
            nativeAd = null

            interstitialAd = null
            rewardedInterstitialAd = null

            // The activity is told ads are disabled and then that setup is finished, in that
            // order. This path loads no ads and runs no consent check.
            activity.onAdsDisabled()
            activity.onAdsSetupFinished()
            return
        } else {
            active = true
            Log.e(StringDecoder.decode(-54539454059911L), StringDecoder.decode(-54556633929095L))
        }

        // That load fills interstitialAd; the check below is on rewardedInterstitialAd, a
        // separate slot handed to RewardedInterstitialLoadCallback.
        preloadInterstitialAd(activity)

        // Initialize other ads
        if (rewardedInterstitialAd == null) {
            preloadRewardedInterstitialAd(activity)
        }
        // These three loads start anew on every initAds call, whatever their earlier results were.
        loadRewardedAd(this, activity)
        loadInterstitialAd(this, activity)
        loadNativeAd(this, activity)
        // The consent update starts only after every load has been requested, and AdsPreloadTask
        // is its completion action.
        updateConsentInfo(activity, AdsPreloadTask(this, activity))

        if (isSubscribed) {
            activity.onSubscriptionsSupported()
        }
    }

    /**
     * Loads whether or not a rewarded-interstitial ad is already held; initAds does the null check
     * before calling it.
     */
    fun preloadRewardedInterstitialAd(activity: Context) {
        val adRequest = AdRequest.Builder().build()
        StringDecoder.decode(-55449987126663L)
        RewardedInterstitialAd.load(
            activity, StringDecoder.decode(-55527296537991L), adRequest, RewardedInterstitialLoadCallback(this@AdsManager)
        )
    }

    /**
     * Does nothing while an interstitial is held. A failed load leaves the slot null and, unlike
     * the app-open load, schedules no retry.
     */
    fun preloadInterstitialAd(activity: Context) {
        if (interstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
            StringDecoder.decode(-55205173990791L)
            InterstitialAd.load(
                activity, StringDecoder.decode(-55282483402119L), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        StringDecoder.decode(-53800719684999L)
                        interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        StringDecoder.decode(-53766359946631L)
                        interstitialAd = null
                    }
                }
            )
        }
    }

    /**
     * Together with onCreate, all six lifecycle callbacks have empty bodies.
     */
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
