/*
 * Runs the VPN for the app: a start intent or a bound caller picks a server, connect fetches that
 * server's profile on an IO coroutine and hands it to VpnManager, and engine status returns
 * through updateState, which shows or removes the foreground notification. connect sets
 * activeServer, retrying and session; the status callback and timeoutTimer read them; disconnect
 * clears them.
 */
package com.renvivel.vpn.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.text.format.DateUtils
import app.sdk.AppPrefs
import app.sdk.BillingManager
import app.vpn.internal.ProfileFetcher
import app.vpn.internal.StatusNotifier
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.data.models.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vpn.ConnectionLevel
import vpn.ProfileStore
import vpn.VpnManager
import timer.CountdownTimer
import vpn.VpnStatus

/**
 * The VPN service: builds the profile of the chosen server, runs the VPN engine with it, and
 * keeps the ongoing status notification while the VPN runs.
 */
class VPNService : Service(), VpnStatus.StateListener {
    companion object {
        const val DEFAULT_INT = 0
        const val NOTIFICATION_ID = 6
        const val CHANNEL_ID = "persistent_notif"
    }

    inner class LocalBinder : Binder() {
        val vpnService: VPNService
            get() = this@VPNService
    }

    private val binder = LocalBinder()
    /**
     * Main-thread coroutines under a SupervisorJob, so one failed child does not cancel the rest;
     * onDestroy cancels them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The server the VPN runs on, or is being started on. */
    @JvmField
    var activeServer: Server? = null

    /** Whether a connect is under way that has not reached a result yet. */
    @JvmField
    var retrying = false

    /** The session the VPN may run: a free user's ends, a premium user's is unlimited. */
    class Session(var startTime: Long, var endTime: Long, val isUnlimited: Boolean)

    var session = Session(0, 0, true)
        private set

    private val timeoutTimer = object : CountdownTimer(0, DateUtils.SECOND_IN_MILLIS) {
        override fun onTick(millisUntilFinished: Long) {
            // Each second while connected, a repeated connected state rebuilds the notification so
            // its time left stays current.
            if (VpnStatus.lastLevel == ConnectionLevel.LEVEL_CONNECTED) updateState("", "", 0, ConnectionLevel.LEVEL_CONNECTED)
        }

        override fun onFinish() {
            // An unlimited or extended session runs on; an ended one disconnects.
            if (session.isUnlimited) return
            // The timer's end was fixed when it started, so a session extended meanwhile still has
            // time here: for a 30-minute session extended once, the timer ends at minute 30 while
            // endTime is at minute 90, and it restarts for the remaining 60 minutes.
            if (System.currentTimeMillis() < session.endTime) startSessionTimer() else disconnect()
        }
    }

    fun getTimeoutTimer(): CountdownTimer = timeoutTimer

    /** Gives a free session another hour. */
    fun extendTimeout() {
        if (!session.isUnlimited) {
            // Both ends move by 3,600,000 ms, so the session's length is unchanged; a running
            // timer is not restarted, as onFinish picks up the later end.
            session.endTime += DateUtils.HOUR_IN_MILLIS
            session.startTime += DateUtils.HOUR_IN_MILLIS
        }
    }

    private fun startSessionTimer() {
        // An end already past gives a zero or negative duration, and the first message then goes
        // straight to onFinish, which disconnects.
        timeoutTimer.millisInFuture = session.endTime - System.currentTimeMillis()
        timeoutTimer.start()
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.persistent_notif_title), NotificationManager.IMPORTANCE_LOW)
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }
        VpnStatus.addStateListener(this)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "start_vpn") {
            // A missing id falls back to AUTO_ID, which asks the DAO for its best server instead
            // of a fixed one.
            val serverId = intent.getIntExtra("selected_server_id", Server.AUTO_ID)
            scope.launch {
                val server = withContext(Dispatchers.IO) {
                    val dao = AppDB.getInstance(this@VPNService).serverDao()
                    if (serverId == Server.AUTO_ID) dao.getBestServer() else dao.getServerById(serverId)
                }
                // The lookup runs on IO and connect back on the main thread; with no server found
                // nothing happens.
                if (server != null) connect(server)
            }
        }
        return START_NOT_STICKY
    }

    /** Builds the server's profile and starts the engine with it. */
    fun connect(server: Server) {
        activeServer = server
        val now = System.currentTimeMillis()
        // Premium gives an unlimited session whose end equals its start; a free one ends after
        // freeConnectDuration minutes, e.g. 30 gives now + 1,800,000 ms.
        session = if (BillingManager.getInstance().premium) Session(now, now, true)
            else Session(now, now + server.freeConnectDuration * DateUtils.MINUTE_IN_MILLIS, false)
        // The timer starts before the profile is fetched, so fetching time counts against a free
        // session.
        if (!session.isUnlimited) startSessionTimer()
        AppPrefs.getPreferences().edit().putString(AppPrefs.KEY_SERVER_NAME, server.getLocationName(this)).apply()
        retrying = true
        scope.launch(Dispatchers.IO) {
            ProfileFetcher.getProfile(this@VPNService, server, object : ProfileFetcher.ProfileCallback {
                override fun onComplete() {
                    // Uses whatever profile the store holds as current after the fetch; if there
                    // is none, the engine is not started.
                    ProfileStore.getInstance(this@VPNService).current?.let { config ->
                        // Saved credentials answer a server that asks for them.
                        config.username = AppPrefs.getPreferences().getString(AppPrefs.KEY_USERNAME, null)
                        config.password = AppPrefs.getPreferences().getString(AppPrefs.KEY_PASSWORD, null)
                        VpnManager.start(config)
                    }
                }

                override fun onError(error: String?) {
                    retrying = false
                    // A failed fetch is reported as a disconnected state with the error text, so
                    // listeners see the attempt end; activeServer stays set.
                    VpnStatus.updateStateString("NOPROCESS", error ?: "", 0, ConnectionLevel.LEVEL_DISCONNECTED)
                }
            })
        }
    }

    /** Connects again to the active server with the given credentials. */
    fun connect(username: String, password: String) {
        // Reuses the current profile without fetching again and without changing activeServer or
        // the session; with no profile it does nothing.
        val config = ProfileStore.getInstance(this).current ?: return
        config.username = username
        config.password = password
        retrying = true
        VpnManager.start(config)
    }

    fun disconnect() {
        // The server goes first, so the status that stopping reports is no dropped connection.
        activeServer = null
        retrying = false
        timeoutTimer.cancel()
        VpnManager.stop()
    }

    override fun updateState(state: String, message: String, resId: Int, level: ConnectionLevel) {
        Handler(Looper.getMainLooper()).post {
            // Any level but connecting ends the attempt, whether it succeeded or failed.
            if (level != ConnectionLevel.LEVEL_CONNECTING) retrying = false
            val server = activeServer
            // The notification stays only while the engine is active and a server is set, so once
            // disconnect clears activeServer it is removed even before the engine reports
            // stopping.
            if (VpnStatus.isVPNActive() && server != null) {
                startForeground(NOTIFICATION_ID, buildNotification(level, server))
            } else {
                stopForeground(true)
                NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
            }
        }
    }

    private fun buildNotification(level: ConnectionLevel, server: Server): android.app.Notification {
        // Tapping opens MainActivity; the content text gets the milliseconds left, or 0 for an
        // unlimited session; ongoing keeps it from being swiped away.
        val intent = PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java), StatusNotifier.pendingIntentFlags)
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(StatusNotifier.getStateText(this, level, server))
            .setContentText(StatusNotifier.getStatusText(this, level, server,
                if (session.isUnlimited) 0 else session.endTime - System.currentTimeMillis()))
            .setSmallIcon(StatusNotifier.getStatusIcon(this, server))
            .setContentIntent(intent)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        // Unregistered first so no status posts reach a destroyed service; cancelling the scope
        // drops pending lookups.
        VpnStatus.removeStateListener(this)
        scope.cancel()
        super.onDestroy()
    }
}
