/*
 * Deprecated chaining extensions success, error and loading, each forwarding to onSuccess,
 * onFailure and onLoading, so older callers keep compiling while the IDE offers the ReplaceWith
 * rewrite.
 */
package com.ch999.lib.architecture.jetpack.model.data

//========================= DEPRECATED (for compatibility) =========================

@Deprecated(
    "Use onSuccess instead",
    ReplaceWith("this.onSuccess(action)")
)
inline fun <T> Result<T>.success(action: (T) -> Unit): Result<T> =
    onSuccess(action)

@Deprecated(
    "Use onFailure instead",
    ReplaceWith("this.onFailure(action)")
)
inline fun <T> Result<T>.error(action: (Throwable) -> Unit): Result<T> =
    onFailure(action)

@Deprecated(
    "Use onLoading instead",
    ReplaceWith("this.onLoading(action)")
)
inline fun <T> Result<T>.loading(action: () -> Unit): Result<T> =
    onLoading(action)
