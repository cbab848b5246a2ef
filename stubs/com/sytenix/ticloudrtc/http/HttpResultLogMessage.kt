/*
 * Stand-in for the call-centre RTC SDK's log text of a parsed HTTP result (no file here).
 */
package com.sytenix.ticloudrtc.http

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean

class HttpResultLogMessage(private val result: HttpBaseResultBean<*>) : () -> String {
    override fun invoke() =
        "http result: successful=${result.isSuccessful} code=${result.code} message=${result.message} error=${result.error}"
}
