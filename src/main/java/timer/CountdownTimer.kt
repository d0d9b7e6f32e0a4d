/*
 * Counts down on the main looper by re-sending message 1 to its own handler: start fixes the stop
 * time from elapsedRealtime, which keeps running through sleep and ignores clock changes, and each
 * message ticks and then waits the shorter of the time left and the interval, until a message at
 * or past the stop time finishes. cancel sets a flag that every message checks and drops pending
 * messages.
 */
package timer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * Counts down to a time in the future, telling each interval and the end. Its state is open, so
 * that a caller can restart it by setting the stop time and sending message 1 to its handler.
 */
abstract class CountdownTimer(@JvmField var millisInFuture: Long, private val countdownInterval: Long) {
    @JvmField
    var stopTimeInFuture = 0L

    @JvmField
    var cancelled = false

    @JvmField
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (cancelled) return
            val left = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (left <= 0) {
                onFinish()
            } else {
                onTick(left)
                // Example: 2,500 ms left with a 1,000 ms interval ticks at 2,500, 1,500 and 500,
                // then finishes 500 ms later, so the end is not overshot.
                sendMessageDelayed(obtainMessage(1), minOf(left, countdownInterval))
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start(): CountdownTimer {
        cancelled = false
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        handler.removeMessages(1)
        handler.sendMessage(handler.obtainMessage(1))
        return this
    }

    fun cancel() {
        cancelled = true
        handler.removeMessages(1)
    }
}
