/*
 * Extension helpers over Result: type checks, getOrNull for Success data, and chaining hooks that
 * run a callback only for the matching case. Each hook returns the receiver unchanged, so calls
 * can be stacked, for example result.onSuccess { }.onFailure { }.
 */
package com.ch999.lib.architecture.jetpack.model.data

// ===================== Checks =====================
inline val <T> Result<T>.isSuccess: Boolean get() = this is Result.Success
inline val <T> Result<T>.isFailure: Boolean get() = this is Result.Failure
inline val <T> Result<T>.isLoading: Boolean get() = this is Result.Loading
inline val <T> Result<T>.isInit: Boolean get() = this is Result.Init

// ===================== Getters =====================
inline fun <T> Result<T>.getOrNull(): T? = when (this) {
    is Result.Success -> data
    else -> null
}

// ===================== Chaining =====================
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

inline fun <T> Result<T>.onFailure(action: (Throwable) -> Unit): Result<T> {
    if (this is Result.Failure) action(exception)
    return this
}

inline fun <T> Result<T>.onLoading(action: () -> Unit): Result<T> {
    if (this is Result.Loading) action()
    return this
}

/**
 * Catches every Throwable, Errors included, so anything thrown by block comes back as a Failure
 * instead of propagating.
 */
fun <R> runCatchingCompat(block: () -> R): Result<R> = try {
    Result.success(block())
} catch (e: Throwable) {
    Result.failure(e)
}
