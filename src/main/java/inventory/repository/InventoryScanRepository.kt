/*
 * Sends an image URL to the identify endpoint as the image parameter and returns the Result parsed
 * as ScanIMEIListData.
 */
package inventory.repository

import app.util4.ServerConfig
import com.soldalin.inventory.bean.ScanIMEIListData
import http.HttpClient

class InventoryScanRepository : ServerConfig() {

    suspend fun identifyImei(imgUrl: String): Result<ScanIMEIListData> {
        return HttpClient.postAs<ScanIMEIListData>("${getBaseUrl()}/api/general-basic/identify/v2")
            .setParam("image", imgUrl)
            .executeAsync()
    }
}
