/*
 * Read-only holder for a response's stats, code, message, user message and typed payload, all of
 * them nullable.
 */
package com.ch999.lib.jiujihttp.response

open class BaseGenericResponse<T> : GenericResponse<T> {

    private var stats: Int? = null
    private var code: Int? = null
    private var msg: String? = null
    private var data: T? = null
    private var userMsg: String? = null

    override fun getCode(): Int? {
        return code
    }

    override fun getData(): T? {
        return data
    }

    override fun getMsg(): String {
        // A non-empty userMsg wins, else msg, else ""; for example, userMsg "" with msg null gives
        // "".
        return (userMsg.takeIf { !it.isNullOrEmpty() } ?: msg) ?: ""
    }

    fun getStats(): Int? {
        return stats
    }

    fun getUserMsg(): String? {
        return userMsg
    }
}
