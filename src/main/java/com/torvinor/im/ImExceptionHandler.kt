/*
 * Callback for IM errors, with a flag that marks connection failures.
 */
package com.torvinor.im

interface ImExceptionHandler {
    fun onImException(error: Throwable, isConnectException: Boolean)
}
