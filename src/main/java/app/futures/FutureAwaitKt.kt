/*
 * Suspends a coroutine until a Guava ListenableFuture finishes, then returns its value or throws
 * the failure's underlying cause. Cancelling the coroutine cancels the future without interrupting
 * it.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> ListenableFuture<T>.awaitFuture(): T {
    try {
        // A future that is already done is read directly, with no suspension.
        if (isDone) {
            return UninterruptibleFutures.getUninterruptibly(this)
        }
    } catch (e: ExecutionException) {
        throw e.unwrapCause()
    }

    return suspendCancellableCoroutine { continuation ->
        addListener(FutureResumer(this, continuation), DirectExecutor.INSTANCE)
        continuation.invokeOnCancellation {
            cancel(false)
        }
    }
}

fun ExecutionException.unwrapCause(): Throwable {
    return cause!!
}
