/*
 * Posts a password change as a caller-built JSON string to the common endpoint of the small-oa app
 * API, and reports the result through the callback.
 */
package com.ch999.soldalin.user.control

import android.content.Context

import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.gardevex.baselib.http.OkHttpUtils

class PasswordControl {
    /**
     * Ends with a slash, so the paths appended to it start without one.
     */
    private val baseUrl: String
        get() = API.MOA_URL + "/small-oa/app/api/common/"

    /**
     * 修改密码
     */
    fun changePwd(context: Context, jsonStr: String, resultCallback: ResultCallback<Any>) {
        OkHttpUtils().postString()
            .url(baseUrl + "change-pwd/v1")
            .content(jsonStr)
            .tag(context)
            .build()
            .execute(resultCallback)


    }
}
