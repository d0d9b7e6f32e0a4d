/*
 * Helpers the Robolectric tests share to stand in for a device and a backend. The only state held
 * is the StubApiServer, made once and reused, whose loopback port startApi writes into
 * AppConfig.configPrimary; so startApi has to run before anything reaches the API. The other
 * helpers open screens, bind VPNService, wait on the main looper, reset billing, run database
 * calls on a worker thread and measure label contrast.
 */
package com.renvivel.vpn

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import apiserver.StubApiServer
import app.sdk.BillingManager
import com.android.billingclient.api.BillingClient
import vpn.VpnManager
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.services.VPNService
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import text.StringDecoder
import java.util.concurrent.Executors

/** The host's part for tests and the start: the stub API server, and waiting as a device would. */
object TestHost {
    private var server: StubApiServer? = null

    /** Starts the stub API server on loopback once and points the app's settings at it; the VPN engine starts stopped. */
    fun startApi(): StubApiServer {
        VpnManager.stop()
        // Port 0 lets the system pick a free port, and because the server is kept, later calls
        // write the same address into configPrimary again.
        val running = server ?: StubApiServer(0).also { server = it }
        AppConfig.configPrimary = "http://127.0.0.1:${running.port}/"
        return running
    }

    /** The VPN service, created as the system would and handed to whoever binds to it. */
    fun boundService(): VPNService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(VPNService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VPNService::class.java), service.onBind(Intent()))
        return service
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // The deadline is checked only while the condition fails; with the default 10 s and 20
            // ms sleeps that is at most about 500 passes before check throws IllegalStateException
            // "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new process as far as billing goes: the billing side asks the store again what the user owns. */
    fun restartBilling(): BillingManager {
        // Setting the static field named instance to null by reflection makes getInstance build a
        // fresh BillingManager, which queries the store again.
        BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return BillingManager.getInstance()
    }

    /** Back to a user who owns nothing. */
    fun unpaid() {
        BillingClient.setTestPurchase(null)
        restartBilling()
    }

    /** Runs a database call off the main thread, as the app does. */
    fun <T> db(call: (AppDB) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { call(AppDB.getInstance(RuntimeEnvironment.getApplication())) }.get()

    fun servers() = db { it.serverDao().getAllServers() }

    /** The home screen as the intro opens it; unless loadServers, the intro's extra says the list is already loaded. */
    fun home(loadServers: Boolean = false, intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity {
        // The extra is put into the intent passed in, so a caller's own intent is changed as well.
        intent.putExtra(StringDecoder.decode(-1170190439815L), !loadServers)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The contrast of a label with what a view (the label's own, or one it stands on) draws at (x, y), as WCAG counts it; needs native graphics. */
    fun labelContrast(label: TextView, x: Int, y: Int, view: View = label): Double {
        // The bitmap has view's size, so x and y are in view's coordinates; getPixel throws
        // IllegalArgumentException outside it, and a view of zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Sorting puts the lighter luminance first, so the ratio is at least 1 whichever colour is
        // the text; white text (1.0) on black (0.0) gives 1.05 / 0.05 = 21.
        val (light, dark) = listOf(Color.luminance(label.currentTextColor), Color.luminance(bitmap.getPixel(x, y))).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }
}
