/*
 * Runs the home screen. While started it binds to VPNService and listens to VpnStatus, and each
 * state change becomes a runnable posted on the main-looper handler that redraws the button,
 * status and location. The chosen server comes from the arguments or from the stored id, looked up
 * in AppDB off the main thread. A once-a-second ticker shows a limited session's remaining time.
 * onStart and onStop must stay paired: they bind and unbind, add and remove the listener, and
 * start and stop the ticker.
 */
package app.intro

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.sdk.AppPrefs
import app.sdk.BillingManager
import app.ui.ConnectClickListener
import app.ui.MenuClickListener
import base.BaseFragment
import callbacks.AuthRetryCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.renvivel.vpn.R
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.services.VPNService
import databinding.FragmentMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.StringDecoder
import vpn.ConnectionLevel
import vpn.VpnStatus

/**
 * The home screen: the chosen location and its flag, the connect button, and the state of the
 * VPN as the service reports it.
 */
class MainFragment : BaseFragment(), VpnStatus.StateListener {
    companion object {
        const val DEFAULT_INT = 0
    }

    /** Maps each connection level to the screen code ConnectionStateRunnable acts on. */
    object VpnStateOrdinals {
        @JvmField
        val STATE_CODES = IntArray(ConnectionLevel.values().size).also {
            it[ConnectionLevel.LEVEL_CONNECTED.ordinal] = 1
            it[ConnectionLevel.LEVEL_DISCONNECTED.ordinal] = 2
            it[ConnectionLevel.LEVEL_NONE.ordinal] = 3
            it[ConnectionLevel.LEVEL_AUTH_FAILED.ordinal] = 4
            it[ConnectionLevel.LEVEL_CERT_OUTDATED.ordinal] = 5
        }
    }

    var title: String? = null

    @JvmField
    var vpnService: VPNService? = null

    /**
     * Starts as the Auto server until applySavedServer finds the stored or handed-in one.
     * onVpnPermissionResult sends its id to the service.
     */
    @JvmField
    var selectedServer: Server = Server.auto()

    /** How often the user disconnected, and whether they rated the app. */
    @JvmField
    var disconnectCount = 0

    @JvmField
    var rated = false

    /** How often the free session was extended. */
    @JvmField
    var connectRetries = 0

    /** The free session's time left, as the add-time dialog shows it. */
    lateinit var statusText: String

    @JvmField
    val animator: ValueAnimator = ObjectAnimator.ofFloat(1f, 0.6f).apply {
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    @JvmField
    val reviewManager = lazy { ReviewManagerFactory.create(requireContext()) }

    private var attempt = 0
    private var connected = false
    /**
     * Bound to the main looper, so the ticker and every posted state runnable run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmField
    val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onVpnPermissionResult(it.resultCode)
    }

    /** Shows a free session's time left each second. */
    private val ticker = object : Runnable {
        override fun run() {
            val session = vpnService?.session
            // Nothing is shown for a missing or unlimited session, or while there is no view.
            // statusText is lateinit and is first set here, so it must not be read before such a
            // tick.
            if (session != null && !session.isUnlimited && view != null) {
                // Time left is endTime minus now, floored at 0 and cut to whole seconds: 90,500 ms
                // left gives 90 s, shown as 01:30, and an expired session shows 00:00.
                statusText = DateUtils.formatElapsedTime((session.endTime - System.currentTimeMillis()).coerceAtLeast(0) / DateUtils.SECOND_IN_MILLIS)
                mainBinding.timerInfo.text = statusText
            }
            // Reposts itself on every run, even when nothing was shown, so the loop lasts until
            // onStop removes it.
            handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The safe cast leaves vpnService null if the binder is not VPNService's LocalBinder.
            vpnService = (binder as? VPNService.LocalBinder)?.vpnService
            // The saved server may have been read before the service was bound: fill the connected screen now.
            if (VpnStatus.lastLevel == ConnectionLevel.LEVEL_CONNECTED) ConnectionStateRunnable("", this@MainFragment, 0).run()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Runs only when the service connection is lost, not on unbindService, so after onStop
            // vpnService keeps its last reference until the next bind.
            vpnService = null
        }
    }

    override fun getTitleRes() = if (BillingManager.getInstance().premium) R.string.home_premium else R.string.home_normal

    override fun getScreenName() = StringDecoder.decode(-3352033826183L)

    override fun inflateBinding(): ViewBinding =
        FragmentMainBinding.bind(requireActivity().layoutInflater.inflate(R.layout.fragment_main, null, false))

    /**
     * Casts BaseFragment's binding, which is a FragmentMainBinding as long as it is the object
     * inflateBinding returned.
     */
    private val mainBinding get() = binding as FragmentMainBinding

    /**
     * getMainPrefs and getStatePrefs return the same preferences file, so their keys share one
     * namespace.
     */
    fun getMainPrefs(): SharedPreferences = AppPrefs.getPreferences()

    fun getStatePrefs(): SharedPreferences = AppPrefs.getPreferences()

    fun loadDrawable(res: Int): Drawable? = ContextCompat.getDrawable(requireContext(), res)

    fun loadColor(res: Int): Int = ContextCompat.getColor(requireContext(), res)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment creation. On a first run the values are 0, false and 0.
        disconnectCount = getMainPrefs().getInt(StringDecoder.decode(-45511432803719L), 0)
        rated = getMainPrefs().getBoolean(StringDecoder.decode(-50579494212999L), false)
        connectRetries = getStatePrefs().getInt(StringDecoder.decode(-50798537545095L), 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(getTitleRes())
        mainBinding.tvConnectButton.setOnClickListener(ConnectClickListener(this, 1))
        mainBinding.connectedDetails.setOnClickListener(MenuClickListener(this, 1))
        mainBinding.timerLayout.setOnClickListener(DialogClickListener(this, 0))
        // Called after the connect button's listener is set, because a handed-in server is
        // connected to by clicking that button.
        applySavedServer()
    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE creates the service if it is not running. vpnService is set only in
        // onServiceConnected, which can come after onStart returns.
        val intent = Intent(requireContext(), VPNService::class.java).setAction("start_service")
        requireContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)
        VpnStatus.addStateListener(this)
        // Changes while the listener was off (another screen, a server switch) are not drops.
        connected = VpnStatus.lastLevel == ConnectionLevel.LEVEL_CONNECTED
        handler.post(ticker)
    }

    override fun onStop() {
        // Undoes onStart, so no tick or state report reaches the fragment while it is stopped.
        handler.removeCallbacks(ticker)
        VpnStatus.removeStateListener(this)
        requireContext().unbindService(connection)
        super.onStop()
    }

    /** Shows the server the user chose, or "Auto"; one handed in as connected_server is connected to. */
    fun applySavedServer() {
        val serverId = AppPrefs.getPreferences().getInt(AppPrefs.KEY_SERVER_ID, Server.AUTO_ID)
        val handedIn = arguments?.getSerializable("connected_server") as Server?
        val changed = handedIn != null && arguments?.getBoolean(StringDecoder.decode(-3515242583431L), false) == true
        // Runs in the view's lifecycle scope, so the work is cancelled if the view is destroyed
        // before the lookup returns.
        viewLifecycleOwner.lifecycleScope.launch {
            // A handed-in server wins. Otherwise the stored id, Server.AUTO_ID when none is
            // stored, is read on the IO dispatcher, and an id with no row falls back to
            // Server.auto().
            val server = handedIn ?: withContext(Dispatchers.IO) {
                AppDB.getInstance(requireContext()).serverDao().getServerById(serverId)
            } ?: Server.auto()
            selectedServer = server
            // An active VPN keeps the connected screen unless a new server must be connected to;
            // every other case shows the disconnected screen.
            if (VpnStatus.isVPNActive() && !changed) {
                ConnectionStateRunnable("", this@MainFragment, 0).run()
            } else {
                resetConnectionUi()
            }
            // Say server B is handed in with the flag true while A is connected: the VPN is
            // disconnected, then the click starts the usual connect path with B as selectedServer.
            if (handedIn != null && changed) {
                if (VpnStatus.isVPNActive()) vpnService?.disconnect()
                mainBinding.tvConnectButton.performClick()
            }
        }
    }

    /** The disconnected screen with the chosen location. */
    fun resetConnectionUi() {
        // Called from posted and async work, so it returns when the fragment is detached or has no
        // view.
        if (!isAdded || view == null) return
        animator.end()
        val server = selectedServer
        mainBinding.tvLocation.text = if (server.isAuto) getString(R.string.auto) else server.getLocationName(requireContext())
        // The worldwide image is handed to getFlagDrawable; if it cannot be loaded the flag image
        // is cleared.
        mainBinding.ivFlag.setImageDrawable(loadDrawable(R.drawable.iv_worldwide)?.let { server.getFlagDrawable(requireContext(), it) })
        mainBinding.connectProgress.visibility = View.GONE
        mainBinding.connectedBadge.visibility = View.GONE
        mainBinding.timerLayout.visibility = View.GONE
        mainBinding.timerInfo.visibility = View.GONE
        mainBinding.tvStatus.setText(R.string.state_disconnected)
        mainBinding.tvConnectButton.setText(R.string.connect)
        mainBinding.tvConnectButton.setTextColor(loadColor(R.color.white))
    }

    /** Shows that connecting is under way, with the attempt number. */
    fun showConnecting(attempt: Int) {
        if (!isAdded || view == null) return
        mainBinding.connectProgress.visibility = View.VISIBLE
        // The shown number is 1-based: setConnectionState(2) shows the connecting text followed by
        // 3.
        mainBinding.tvStatus.text = getString(R.string.connecting) + " " + attempt
        mainBinding.tvConnectButton.setText(R.string.disconnect)
    }

    fun setConnectionState(state: Int) {
        // Storing the count lets updateState's next LEVEL_CONNECTING report continue from it.
        attempt = state
        showConnecting(state + 1)
        animator.start()
    }

    /** The result of asking for the VPN permission: granted starts the VPN on the chosen server. */
    fun onVpnPermissionResult(resultCode: Int) {
        // Any code other than RESULT_OK, a refusal included, is reported to VpnStatus as
        // LEVEL_DISCONNECTED, so every state listener gets a disconnected report.
        if (resultCode != Activity.RESULT_OK) {
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionLevel.LEVEL_DISCONNECTED)
            resetConnectionUi()
            return
        }
        // The service is started rather than bound, with the chosen server's id under
        // selected_server_id.
        val intent = Intent(requireContext(), VPNService::class.java)
            .setAction("start_vpn")
            .putExtra("selected_server_id", selectedServer.id)
        requireContext().startService(intent)
    }

    fun disconnect() {
        // With no bound service nothing is disconnected, but the screen is reset all the same.
        vpnService?.disconnect()
        resetConnectionUi()
    }

    /** Asks for a rating; ConnectClickListener shows it after the third disconnect. */
    fun showRatingDialog() {
        if (!isAdded) return
        val view = layoutInflater.inflate(R.layout.dialog_rate, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
        view.findViewById<Button>(R.id.btn_rate)!!
            .setOnClickListener(RatingClickListener(view.findViewById(R.id.rating_bar), this, dialog))
        dialog.show()
    }

    /** Asks for the server's username and password; saving connects again with them. */
    fun showCredentialsDialog() {
        // Returns without a dialog when no service is bound, because AuthRetryCallback is built on
        // it.
        val service = vpnService ?: return
        if (!isAdded) return
        val view = layoutInflater.inflate(R.layout.dialog_credentials, null)
        val password = view.findViewById<EditText>(R.id.et_password)
        view.findViewById<CheckBox>(R.id.cb_show_password).setOnCheckedChangeListener(PasswordVisibilityListener(password))
        val save = CredentialsSaveListener(view.findViewById(R.id.et_username), password, view.findViewById(R.id.cb_save), AuthRetryCallback(service))
        AlertDialog.Builder(requireContext()).setTitle(R.string.credentials).setView(view)
            .setPositiveButton(android.R.string.ok, save)
            .setNegativeButton(android.R.string.cancel, PasswordCancelListener.INSTANCE)
            .show()
    }

    override fun updateState(state: String, message: String, resId: Int, level: ConnectionLevel) {
        // Each USER_VPN_PASSWORD report posts another dialog, and the post keeps the dialog work
        // on the main thread.
        if (state == "USER_VPN_PASSWORD") handler.post { showCredentialsDialog() }
        if (level == ConnectionLevel.LEVEL_CONNECTING) {
            // Posts the count before this report and then raises it: the first LEVEL_CONNECTING
            // report posts 0 and the third posts 2. Any other level resets it to 0.
            handler.post(RetryConnectRunnable(this, attempt++))
        } else {
            attempt = 0
            // A connection that ends while the service still has its server was dropped, not ended
            // by the user.
            if (connected && level != ConnectionLevel.LEVEL_CONNECTED && vpnService?.activeServer != null) {
                handler.post(ToastOrSavePrefsRunnable(this, 0))
            }
            // Updated after the drop check, so the check sees the previous level and a second
            // disconnected report posts nothing again.
            connected = level == ConnectionLevel.LEVEL_CONNECTED
            // Every report that is not LEVEL_CONNECTING redraws the screen through
            // ConnectionStateRunnable on the main thread.
            handler.post(ConnectionStateRunnable(state, this, 0))
        }
    }
}
