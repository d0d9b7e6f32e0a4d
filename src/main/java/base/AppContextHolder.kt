/*
 * Subclasses pass the main activity class and the debug and test flags through the constructor.
 */
package base

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * Application base that keeps the application context for code that has none at hand.
 */
open class AppContextHolder<A : Activity>(
    val mainActivityClass: Class<A>,
    val isDebug: Boolean,
    val isTest: Boolean
) : Application() {

    override fun onCreate() {
        // Set before super.onCreate; getContext throws until this line has run, because the
        // lateinit is still unset.
        context = applicationContext
        super.onCreate()
    }

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context
    }
}
