package com.ch999.lib.jiujihttp.response

/**
 * Checks a parsed envelope before its data is handed on; throws (e.g. ApiException) to reject it.
 */
fun interface ResponseValidator<T> {
    @Throws(Exception::class)
    fun validate(response: T)
}
