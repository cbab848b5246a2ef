/*
 * Builds the order requests under the small-oa order API. One is a GET for the order-type enums,
 * and one posts a caller-made JSON body to get the order list. Each is tagged with the context and
 * answered through the caller's callback.
 */
package com.ch999.soldalin.user.control

import android.content.Context

import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.user.bean.OrderListBean
import com.ch999.soldalin.user.bean.OrderTypeBean
import com.gardevex.baselib.http.OkHttpUtils

class OrderControl {
    /**
     * Recomputed on every access, so a change to API.MOA_URL affects later calls.
     */
    private val baseUrl: String
        get() = API.MOA_URL + "/small-oa/app/api/order"

    fun getOrderTypes(context: Context,resultCallBack: ResultCallback<List<OrderTypeBean>>) {
        OkHttpUtils().get().url(baseUrl + "/order-type/enums/v1")
            .tag(context)
            .build()
            .execute(resultCallBack)
    }

    fun getOrderList(context: Context,json:String,resultCallBack:ResultCallback<OrderListBean>) {
        // The json string is sent as the raw body. The caller must serialise the query, since
        // nothing here builds or checks it.
        OkHttpUtils().postString().url(baseUrl + "/user-order/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack)
    }
}
