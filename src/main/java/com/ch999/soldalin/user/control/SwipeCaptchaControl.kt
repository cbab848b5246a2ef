/*
 * Fetches and verifies a slide captcha on a fixed validation host. Both requests send the current
 * user's uuid from UserDatabase as the token, which ties the check to the image fetched under the
 * same token. Call getCaptchaCode first, then checkCaptchaCode with the values measured by the
 * caller.
 */
package com.ch999.soldalin.user.control

import android.content.Context

import com.ch999.commonModel.CaptchaImgData
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.request.ResultCallback
import com.gardevex.baselib.http.OkHttpUtils

class SwipeCaptchaControl {

    /**
     * context and resultCallback are declared nullable, but the !! calls below throw a
     * NullPointerException if either is null.
     */
    fun getCaptchaCode(
        context: Context?,
        resultCallback: ResultCallback<CaptchaImgData>?) {
        OkHttpUtils().post()
            .url("https://m.shop.example/validation/api/image/getCode")
            .param("spec", "300*200")
            .param("token", UserDatabase.getCurrentUser(context!!).uuid)
            .tag(context)
            .build()
            .execute(resultCallback!!)
    }

    fun checkCaptchaCode(
        context: Context?,
        point: Int,
        timeDiff: Long,
        timeEvent: String?,
        resultCallback: ResultCallback<String>?) {
        // Sends point as an int, timeDiff as its decimal string (1500L becomes "1500"), and
        // timeEvent as given, which may be null.
        OkHttpUtils().post()
            .url("https://m.shop.example/validation/api/image/check")
            .param("point", point)
            .param("timeDiff", timeDiff.toString() + "")
            .param("timeEvent", timeEvent)
            .param("token", UserDatabase.getCurrentUser(context!!).uuid)
            .tag(context)
            .build()
            .execute(resultCallback!!)

    }
}
