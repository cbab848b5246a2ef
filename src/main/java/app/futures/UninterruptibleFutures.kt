package app.futures

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object UninterruptibleFutures {
    /**
     * Future.get() that keeps waiting through interrupts; the thread's interrupt flag is set
     * again afterwards if one came in.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun <V> getUninterruptibly(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}
