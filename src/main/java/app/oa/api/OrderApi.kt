/*
 * Issues two OA order requests: a POST of a caller-built JSON query for the user's orders, and a
 * GET of the order type enums. Results go to the JsonResponseValidator the caller passes in.
 */
package app.oa.api

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder
import com.ch999.soldalin.user.bean.OrderListBean
import com.ch999.soldalin.user.bean.OrderTypeBean

class OrderApi {

    fun loadUserOrders(context: Context, json: String, resultCallBack: JsonResponseValidator<OrderListBean>) {
        DownloadRequestBuilder()
            .post()
            .withUrl(getOrderBaseUrl() + "/user-order/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }


    fun loadOrderTypes(context: Context, resultCallBack: JsonResponseValidator<List<OrderTypeBean>>) {
        DownloadRequestBuilder()
            .get()
            .withUrl(getOrderBaseUrl() + "/order-type/enums/v1")
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * The base has no trailing slash, so both paths begin with one; for example, loadUserOrders
     * targets AppConfig.moaUrl + /small-oa/app/api/order/user-order/v1.
     */
    fun getOrderBaseUrl(): String {
        return AppConfig.moaUrl + "/small-oa/app/api/order"
    }

}
