/*
 * Starts a suspend block directly on the calling thread instead of dispatching it. A plain
 * continuation takes the result, or a ScopeCoroutine returns it to its caller. A value returned
 * immediately is delivered at once. When the block suspends, the result arrives later through the
 * continuation it was given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // The continuation returned by the debug probe is the one the block runs with and the one
    // resumed here, so probes can track this coroutine.
    val actualCompletion = probeCoroutineCreated(completion)
    // Runs the block in the current thread with the completion's thread context installed
    val value = try {
        val context = completion.context
        // The previous thread-context values are restored in finally, so they are undone whether
        // the block returns, suspends or throws.
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw from the block completes the coroutine exceptionally, and nothing is
        // rethrown to the caller.
        actualCompletion.resumeWithException(e)
        return
    }
    // When the block suspends, it resumes actualCompletion itself later, so resuming here as well
    // would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

/**
 * The scope coroutine is the block's continuation. The return value is either the finished result
 * or COROUTINE_SUSPENDED, which tells the caller to suspend.
 */
internal inline fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(
    receiver: R,
    noinline block: suspend R.() -> T
): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception lets it go through makeCompletingOnce like a normal result, so
        // children are still awaited before the failure surfaces.
        CompletedExceptionally(e)
    }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = makeCompletingOnce(result)
            when {
                // The block is done, but children are still running, so the caller suspends until
                // the scope finishes.
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                // The thrown value is the cause recorded in the final state, not the block's raw
                // exception.
                state is CompletedExceptionally -> throw state.cause
                else -> state.unboxState()
            }
        }
    }
}
