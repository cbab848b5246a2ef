/*
 * Builds a GET request for a user's films under the small-oa order path. The request is tagged
 * with the context and its response goes to the caller's callback.
 */
package com.ch999.soldalin.user.control

import android.content.Context

import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.user.bean.MyFilmData
import com.gardevex.baselib.http.OkHttpUtils

class MyFilmControl {
    /**
     * A getter rather than a stored value, so API.MOA_URL is read again on every request.
     */
    private val baseUrl: String
        get() = API.MOA_URL + "/small-oa/order"

    fun getMyFilmData(
        context: Context,
        userId: String,
        area: String?,
        resultCallback: ResultCallback<List<MyFilmData>>
        ) {
        // area may be null and is passed to the builder as given.
        OkHttpUtils().get().url("${baseUrl}/after-services-buy/app/films/v1")
            .tag(context)
            .param("userId", userId)
            .param("area", area)
            .build()
            .execute(resultCallback)
    }
}
