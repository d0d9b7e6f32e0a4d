/*
 * Adapts a coroutine Job to Guava's ListenableFuture: every future method is delegated to the
 * completer, and the job only reports how it ended into it. Cancelling this future cancels the
 * completer alone and leaves the job running.
 */
package app.async

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class JobFuture<R>(
    val job: Job,
    val completer: i2.c_2<R> = i2.c_2()
) : ListenableFuture<R> {
    /**
     * A job that ends normally must already have made the completer done, or require throws inside
     * the completion handler.
     */
    init {
        // Passes the job's outcome on to the underlying future
        job.invokeOnCompletion { e ->
            if (e == null) require(completer.isDone)
            else if (e is CancellationException) completer.cancel(true)
            else completer.l(e.cause ?: e)
        }
    }

    override fun cancel(mayInterruptIfRunning: Boolean) =
        completer.cancel(mayInterruptIfRunning)

    override fun get() = completer.get()

    override fun get(timeout: Long, unit: TimeUnit) =
        completer.get(timeout, unit)

    override fun isCancelled() = completer.isCancelled

    override fun isDone() = completer.isDone

    override fun addListener(listen: Runnable, exec: Executor) =
        completer.k(listen, exec)
}
