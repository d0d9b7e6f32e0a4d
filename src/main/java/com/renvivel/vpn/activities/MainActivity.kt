/*
 * Hosts the app's screens in one fragment container: it tracks the shown fragment in
 * currentFragment, swaps it with showFragment, and sets the toolbar title, image and upgrade icon
 * from that fragment's title. On creation it starts a background download of the server list into
 * the local database, checks for app updates and starts ads. It then either shows the home
 * fragment or restores the fragment saved in onSaveInstanceState. Ads and the local broadcast
 * receiver are set up only for users who are not premium, and the back key returns to home or
 * closes the task.
 */
package com.renvivel.vpn.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.AppState
import base.BaseActivity
import base.BaseFragment
import botX.Initializer
import com.bumptech.glide.Glide
import com.renvivel.vpn.R
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.helpers.AdsManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.ActivityMainBinding
import app.intro.MainFragment
import app.fragments.NotificationsFragment
import fragments.SecondaryFragment
import app.intro.ServerListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.MenuClickListener
import app.ui.MultiCallbackListener
import logging.Logger
import network.ApiClient
import text.StringDecoder
import app.sdk.AppOpenFullScreenCallback
import app.sdk.AppPrefs
import app.sdk.BillingManager
import utils.DialogClickListener

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate. Because it is lateinit, reading it before onCreate runs throws.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Starts false, and onCreate replaces it with the stored preference, using false as the
     * default when nothing is stored.
     */
    var shownFlag = false

    /**
     * The update manager is built from the application context on first access and reused after
     * that, so each appUpdateInfo query goes through one instance.
     */
    private val billingClientLazy: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(applicationContext)
    }
    private val actionReceiver = ActionReceiver()


    /**
     * Starts as a detached MainFragment so the field is never null. showInitialFragment or
     * showFragment replaces it before any screen is drawn.
     */
    @JvmField
    var currentFragment: BaseFragment = MainFragment()

    /**
     * This inner class reads the activity's currentFragment at delivery time. onResume registers
     * it with LocalBroadcastManager, and onPause unregisters it.
     */
    inner class ActionReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            Logger.instance.debug(StringDecoder.decode(-208117765511L))
            // Only a NotificationsFragment that is currently shown is refreshed. Other screens
            // ignore the broadcast.
            if (intent?.action == StringDecoder.decode(-4013458789767L)) {
                (currentFragment as? NotificationsFragment)?.updateNotifications()
            }
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Every update check in this activity goes through this accessor, so all of them share the
     * same lazy manager.
     */
    fun getBillingClient(): AppUpdateManager {
        return billingClientLazy
    }

    /**
     * Replaces the container's content and sets the toolbar from the new fragment's title.
     */
    fun showFragment(selectedFragment: BaseFragment, hasRole: Boolean) {
        Logger.instance.debug(StringDecoder.decode(-3888904738183L))
        // This runs before the equality check below, so selecting the fragment that is already
        // shown still shows the interstitial when hasRole is true.
        if (hasRole) AdsManager.showInterstitialAd(this)
        // Selecting the current fragment again leaves the transaction and toolbar untouched.
        if (currentFragment == selectedFragment) return

        currentFragment = selectedFragment
        val titleRes = selectedFragment.getTitleRes()

        Log.e(StringDecoder.decode(-3970509116807L), StringDecoder.decode(-3987688985991L) + getString(titleRes))


        (getBinding() as ActivityMainBinding).tvTitle.text = getString(titleRes)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The tag is the fragment's toString(). showHomeFragment and refreshListAdapter later look
        // fragments up by a fixed tag, so those lookups depend on the tag matching.
        fragmentTransaction.replace(R.id.fragment_container, currentFragment as Fragment, currentFragment.toString())
        fragmentTransaction.commit()
        // The toolbar state is chosen by comparing the resolved title text. On the normal home
        // screen the upgrade icon shows. On the premium home screen and the subscribe screen it is
        // hidden, and the server list also hides the whole toolbar. Any other title leaves the
        // toolbar as the previous screen left it.
        if (getString(titleRes) == getResources().getString(R.string.home_normal)) {
            (getBinding() as ActivityMainBinding).ivUpgrade.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.ic_no_premium)
                .into((getBinding() as ActivityMainBinding).ivImage)
            (getBinding() as ActivityMainBinding).llToolbar.visibility = View.VISIBLE
        } else if (getString(titleRes) == getResources().getString(R.string.home_premium))  {
            Glide.with(this).load(R.drawable.ic_premium)
                .into((getBinding() as ActivityMainBinding).ivImage)
            (getBinding() as ActivityMainBinding).ivUpgrade.visibility = View.GONE
            (getBinding() as ActivityMainBinding).llToolbar.visibility = View.VISIBLE
        } else if (getString(titleRes) == getResources().getString(R.string.servers_list)) {
            Glide.with(this).load(R.drawable.ic_premium)
                .into((getBinding() as ActivityMainBinding).ivImage)
            (getBinding() as ActivityMainBinding).ivUpgrade.visibility = View.GONE
            (getBinding() as ActivityMainBinding).llToolbar.visibility = View.GONE
        } else if (getString(titleRes) == getResources().getString(R.string.subscribe)) {
            Glide.with(this).load(R.drawable.ic_premium)
                .into((getBinding() as ActivityMainBinding).ivImage)
            (getBinding() as ActivityMainBinding).ivUpgrade.visibility = View.GONE
            (getBinding() as ActivityMainBinding).llToolbar.visibility = View.VISIBLE
        }
    }

    // Retries every 20 seconds until the server list has been loaded and stored
    suspend fun loadServersFromServer() {
        try {
            // An unsuccessful response or a null body is turned into an exception below, so the
            // catch block handles both that case and network errors the same way.
            val response = ApiClient.create(this).getServers()
            val data = response.body()
            if (response.isSuccessful && data != null) {
                withContext(Dispatchers.IO) {
                    // The old rows are deleted and the new ones inserted in that order, so the
                    // table ends up holding exactly the downloaded list.
                    AppDB.getInstance(this@MainActivity).serverDao().apply {
                        deleteAll()
                        insertAll(data)
                    }
                    // This prunes pinned dynamic shortcuts whose server is gone. For example, with
                    // servers 1 and 2 and dynamic shortcuts server_1, server_3 and server_-1, only
                    // server_3 is removed. server_-1 is always kept, even though no server has
                    // that id.
                    val serverIds = data.map { "server_${it.id}" }
                    val listOfShortcuts =
                        ShortcutManagerCompat.getShortcuts(this@MainActivity, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC)
                            .filter { !serverIds.contains(it.id) }.toList().map { it.id }
                    val mutableList = listOfShortcuts.toMutableList()
                    mutableList.remove("server_-1")
                    ShortcutManagerCompat.removeDynamicShortcuts(this@MainActivity, mutableList)
                }
            } else {
                throw Exception(StringDecoder.decode(-2488745399687L))
            }
        } catch (e: Exception) {
            val log = Logger.instance
            log.error(e)
            log.debug(StringDecoder.decode(-2630479320455L))
            // delay suspends rather than blocks, so the waiting coroutine holds no thread. Each
            // failure waits and then calls the method again, with no cap on attempts.
            delay(20000)
            loadServersFromServer()
        }
    }


    /**
     * The saved state bundle is passed as the fragment's arguments. add, rather than replace, puts
     * the fragment in the empty container, and the transaction goes on the back stack.
     */
    fun showInitialFragment(savedInstanceState: Bundle?) {
        Logger.instance.debug(StringDecoder.decode(-3592551994759L))
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        val mainFragment = MainFragment()
        mainFragment.arguments = savedInstanceState
        currentFragment = mainFragment
        val titleRes = mainFragment.getTitleRes()
        (getBinding() as ActivityMainBinding).tvTitle.text = getString(titleRes)
        fragmentTransaction.add(R.id.fragment_container, currentFragment as MainFragment, currentFragment.toString())
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * If no MainFragment is attached under the home tag, a new one is built. Otherwise the
     * existing one gets hasRole added to its arguments and is shown again.
     */
    fun showHomeFragment(savedInstanceState: Bundle? = null, hasRole: Boolean = false) {
        val mainFragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode(-3352033826183L)) as MainFragment?
        Logger.instance.debug(StringDecoder.decode(-3407868401031L) + mainFragment?.title)
        if (mainFragment == null)
            showInitialFragment(savedInstanceState)
        else {
            val argRole = savedInstanceState ?: Bundle()
            argRole.putBoolean(StringDecoder.decode(-3515242583431L), hasRole)
            mainFragment.arguments = argRole
            // A premium user who is already on the home screen only gets the saved server
            // reapplied, with no transaction. In every other case showFragment runs without an
            // interstitial, whatever hasRole is.
            if (AppState.isPremium && currentFragment is MainFragment) {
                (currentFragment as MainFragment).applySavedServer()
            } else
                showFragment(mainFragment, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 63 is the request code of the in-app update flow
        if (requestCode == 63) {
            // A declined or failed update opens a dialog that cannot be dismissed by touching
            // outside it. OK queries the update info again through MultiCallbackListener, and
            // Cancel just closes the dialog.
            if (resultCode != RESULT_OK) {
                val retryButtonListener = DialogClickListener {
                    getBillingClient().appUpdateInfo.addOnSuccessListener(MultiCallbackListener(this))
                }
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.update_required)
                    setMessage(R.string.update_required_message)
                    setCancelable(false)
                    setPositiveButton(android.R.string.ok, retryButtonListener)
                    setNegativeButton(android.R.string.cancel, null)
                    show()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * On the home screen, back closes the whole task. From a SecondaryFragment, its state's
     * hasRole is carried into the home fragment's arguments. Any other screen goes home with
     * hasRole false.
     */
    override fun onBackPressed() {
        when (currentFragment) {
            is MainFragment -> finishAffinity()
            is SecondaryFragment -> {
                showHomeFragment(null, (currentFragment as SecondaryFragment).state.hasRole)
            }

            else -> showHomeFragment(null, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate. The window feature must also be requested before
        // content is added to the window, which is why requestFeature comes before super.onCreate.
        Initializer.get(this)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(StringDecoder.decode(-1075701159303L))
        window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        // The server download is skipped only when the launching intent sets the checked extra to
        // true. It runs on Dispatchers.Default and is cancelled when the lifecycle scope ends.
        if (intent.getBooleanExtra(StringDecoder.decode(-1170190439815L), false) == false) {
            lifecycleScope.launch(Dispatchers.Default) {
                loadServersFromServer()
            }
        }

        getSharedPreferences(StringDecoder.decode(-1213140112775L), MODE_PRIVATE)
        val sharedPreferences = getSharedPreferences(StringDecoder.decode(-1479428085127L), MODE_PRIVATE)
        prefs = sharedPreferences
        shownFlag = sharedPreferences.getBoolean(StringDecoder.decode(-1732831155591L), shownFlag)

        val appUpdateInfo = getBillingClient().appUpdateInfo
        appUpdateInfo.addOnSuccessListener(MultiCallbackListener(this))

        AdsManager.getInstance().initAds(this)

        // On a fresh start the home fragment is added first. A notification intent then replaces
        // it with NotificationsFragment and cancels the notification, whose long id is converted
        // to an Int.
        if (savedInstanceState == null) {
            Logger.instance.debug(StringDecoder.decode(-1775780828551L))
            showInitialFragment(null)
            if (intent != null) {
                if (intent.action == StringDecoder.decode(-1865975141767L)) {
                    val notificationId = intent.getLongExtra(StringDecoder.decode(-1973349324167L), -1L)
                    showFragment(NotificationsFragment(), false)
                    NotificationManagerCompat.from(this).cancel(notificationId.toInt())
                }
            }
        } else {
            // The fragment stored by onSaveInstanceState is required here, and a missing one
            // throws instead of falling back to home.
            val fragment =
                supportFragmentManager.getFragment(savedInstanceState, StringDecoder.decode(-2012004029831L))
                    ?: throw NullPointerException(StringDecoder.decode(-2076428539271L))
            val savedFragment = fragment as BaseFragment
            Logger.instance.debug(
                StringDecoder.decode(
                    -2411435988359L
                ) + savedFragment.getScreenName()
            )
            // Showing the restored fragment makes it currentFragment and restores the toolbar
            // state that matches its title.
            showFragment(savedFragment, false)
        }

        (getBinding() as ActivityMainBinding).llToolbar.setOnClickListener(MenuClickListener(this, 0))

    }

    override fun onDestroy() {
        Logger.instance.debug(StringDecoder.decode(-4846682445191L))
        AdsManager.getInstance()
        super.onDestroy()
    }

    /**
     * The receiver is unregistered on every pause, but onResume registers it only for users who
     * are not premium.
     */
    override fun onPause() {
        super.onPause()
        Logger.instance.debug(StringDecoder.decode(-4511674996103L))
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    override fun onResume() {
        super.onResume()
        // This early return skips the consent form, the receiver and the update check whenever the
        // user holds a purchase, a subscription or premium state.
        if (AppPrefs.hasPurchase() || BillingManager.getInstance().isSubscribed || AppState.isPremium) return
        AdsManager.getInstance().showConsentForm(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode(-4013458789767L))
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter)
        getBillingClient().appUpdateInfo.addOnSuccessListener(MultiCallbackListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.instance.debug(StringDecoder.decode(-4640524014983L))
        // currentFragment is stored under a fixed key, and onCreate reads that same key back on
        // recreation.
        supportFragmentManager.putFragment(
            outState,
            StringDecoder.decode(-4782257935751L),
            currentFragment as Fragment
        )
    }

    override fun onStart() {
        super.onStart()
        // Users who are not premium either see a cached app-open ad or start loading one. The load
        // runs whenever any of the three show conditions fails, including when an ad is already
        // showing.
        if (AppPrefs.hasPurchase() || BillingManager.getInstance().isSubscribed || AppState.isPremium) return
        val manager = AdsManager.getInstance()
        if (AdsManager.isAppOpenEnabled && !manager.isAdShowing && manager.isAppOpenAdValid()) {
            manager.appOpenAd?.setFullScreenContentCallback(AppOpenFullScreenCallback(manager, this))
            manager.appOpenAd?.show(this)
        } else {
            manager.loadAppOpenAd(this)
        }
    }

    // Finishes the activity when it is stopped while the screen is still on
    override fun onStop() {
        super.onStop()
        // A null PowerManager throws instead of skipping the screen check.
        val pm = (getSystemService(StringDecoder.decode(-4142307808647L)) as PowerManager?)
            ?: throw NullPointerException(StringDecoder.decode(-4168077612423L))
        if (pm.isScreenOn) {
            Log.e(
                StringDecoder.decode(-4430070617479L),
                StringDecoder.decode(-4447250486663L)
            )
            finish()
        }
    }

    /**
     * Each required child view is looked up in turn, and missingId always holds the id being
     * checked. The first null lookup therefore names that view in the exception. For example, if
     * iv_upgrade is absent, the message names R.id.iv_upgrade.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val llMain = view as LinearLayout
        var missingId = R.id.fragment_container
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container)
        if (fragmentContainer != null) {
            missingId = R.id.iv_image
            val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
            if (ivImage != null) {
                missingId = R.id.iv_upgrade
                val ivUpgrade = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_upgrade)
                if (ivUpgrade != null) {
                    missingId = R.id.ll_toolbar
                    val llToolbar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_toolbar)
                    if (llToolbar != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // The root LinearLayout is passed twice, once as the binding root and
                            // once as the layout field.
                            return ActivityMainBinding(llMain, llMain, fragmentContainer, ivImage, ivUpgrade, llToolbar, tvTitle)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun refreshFragments() {
        Logger.instance.debug(StringDecoder.decode(-3094335788423L))
        val mainFragment = supportFragmentManager
            .findFragmentByTag(StringDecoder.decode(-3150170363271L)) as MainFragment?
    }
    override fun onContentReady() {
        Logger.instance.debug(StringDecoder.decode(-4945466692999L))
    }

    /**
     * Only premium users reach the lookup. If a ServerListFragment is attached under its tag, its
     * adapter redraws every row; if none is attached, nothing happens.
     */
    override fun refreshListAdapter() {
        Logger.instance.debug(StringDecoder.decode(-3206004938119L))
        if (!AppState.isPremium) return
        val serverListFragment = supportFragmentManager
            .findFragmentByTag(StringDecoder.decode(-3283314349447L)) as ServerListFragment?
        serverListFragment?.serversAdapter?.notifyDataSetChanged()
    }
}
