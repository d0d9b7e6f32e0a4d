/*
 * Walks from the intro screen into MainActivity through the intent the continue button starts.
 * After each screen it dumps that screen's visible texts and a PNG of its decor view. Waiting for
 * a non-empty server table makes the home capture show loaded data.
 */
package com.renvivel.vpn

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvivel.vpn.activities.IntroActivity
import com.renvivel.vpn.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: runs the program in its host as a user would, from the launcher to the home
 * screen, printing each screen's visible texts and writing it as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostStart {
    @Test
    fun start() {
        TestHost.startApi()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        TestHost.waitFor { true }
        show("intro", intro)
        intro.findViewById<View>(R.id.continueToApp).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        TestHost.waitFor { TestHost.servers().isNotEmpty() }
        show("home", main)
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== $name: " + texts(root).joinToString(" | "))
        // The decor view can report zero width or height, and Bitmap.createBitmap rejects zero
        // sizes, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates target/screens on
        // first use.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Goes depth-first over the view tree. A view that is not shown drops its whole subtree, a
     * TextView (buttons and edit fields included) gives its text unless it is blank, and any other
     * leaf gives nothing. For a shown layout holding a hidden label and a button reading Connect,
     * the result is [Connect].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
