/*
 * Sends debug and error lines to Android's log under one tag, through the single companion
 * instance.
 */
package logging

import android.util.Log

/** The program's log. */
class Logger private constructor(private val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun error(throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }

    companion object {
        @JvmStatic
        val instance = Logger("vpn")
    }
}
