/*
 * Starts coroutines through their context's interceptor in cancellable mode. Any exception thrown
 * while starting is first delivered as a failure to a continuation and then rethrown to the
 * caller.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The continuation sees the failure before the throw, so the continuation and the synchronous
 * caller both observe the same exception.
 */
fun resumeWithException(continuation: Continuation<*>, exception: Throwable) {
    val result = kotlin.Result.failure<Nothing>(exception)
    continuation.resumeWith(result)
    throw exception
}

fun startCoroutine(completion: Continuation<Unit>, failure: Continuation<*>) {
    try {
        val intercepted = completion.intercepted()
        val returnValue = Unit
        val resumeValue = kotlin.Result.success(returnValue)
        intercepted.resumeCancellableWith(resumeValue)
    } catch (e: Throwable) {
        resumeWithException(failure, e)
    }
}

/**
 * The coroutine is created without interception and only then wrapped by the interceptor, so its
 * first step runs wherever the dispatcher chooses; onCancellation is passed through to the resume
 * call unchanged.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = try {
    createCoroutineUnintercepted(receiver, completion)
        .intercepted()
        .resumeCancellableWith(Result.success(Unit), onCancellation)
} catch (e: Throwable) {
    resumeWithException(completion, e)
}
