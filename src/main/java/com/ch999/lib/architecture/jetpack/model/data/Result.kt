/*
 * Models the state of an operation as one of four cases: a Success carrying data, a Failure
 * carrying a Throwable, or the data-less Loading and Init singletons. The companion factories only
 * build or return these cases, and error is another name for failure.
 */
package com.ch999.lib.architecture.jetpack.model.data

sealed interface Result<out T> {
    data class Success<out T>(val data: T) : Result<T>
    data class Failure(val exception: Throwable) : Result<Nothing>
    object Loading : Result<Nothing> {
        override fun toString() = "Loading"
    }

    object Init : Result<Nothing> {
        override fun toString() = "Init"
    }

    companion object {
        fun <T> success(value: T): Success<T> = Success(value)
        fun failure(exception: Throwable): Failure = Failure(exception)
        fun loading(): Loading = Loading
        fun init(): Init = Init
        fun error(exception: Throwable): Failure = failure(exception)
    }
}
