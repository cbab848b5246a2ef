/*
 * Searches products by an identifier and adds the capture area and distribution flag from the
 * shared CaptureState. A loading dialog shows while the POST runs, and the base URL comes from the
 * ServerConfig superclass.
 */
package app.sydezo

import app.base.network.withLoadingDialog
import app.core.CaptureState
import app.net.callback.NoOpCallback
import app.util4.ServerConfig
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.CaptureProductListData
import http.HttpClient

class ScanProductRepository : ServerConfig() {

    /**
     * A non-empty capture keyword takes precedence over the saved area code. With no keyword and
     * no saved area the result is null, which goes into the params map as is.
     */
    fun getAreaId(): String? {
        return if (CaptureState.captureKeyword.isNullOrEmpty()) {
            AreaBean.getArea()?.code
        } else {
            CaptureState.captureKeyword
        }
    }

    fun searchProductByPpId(
        ppId: String,
        callback: NoOpCallback<CaptureProductListData>
    ) {
        HttpClient.postAs(
            CaptureProductListData::class.java,
            "${getBaseUrl()}/order/scan/product/search/v1"
        )
            .withLoadingDialog()
            .setParams(
                mapOf(
                    "searchKey" to ppId,
                    "areaId" to getAreaId(),
                    "distribution" to CaptureState.isCaptured,
                )
            )
            .executeAsync(callback)

    }
}
