/*
 * Listener that resumes a suspended coroutine once its observed future finishes, passing on the
 * value, the failure's cause or the cancellation.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * future 完成后恢复挂起的协程：取消时取消协程，失败时以原始异常恢复
 */
class FutureResumer<T>(
    val futureToObserve: ListenableFuture<T>,
    val continuation: CancellableContinuation<in T>
) : Runnable {
    /**
     * This runs after the future completes, so the blocking read returns immediately.
     */
    override fun run() {
        if (futureToObserve.isCancelled) {
            continuation.cancel()
        } else {
            try {
                continuation.resume(UninterruptibleFutures.getUninterruptibly(futureToObserve))
            } catch (e: ExecutionException) {
                continuation.resumeWithException(e.unwrapCause())
            }
        }
    }
}
