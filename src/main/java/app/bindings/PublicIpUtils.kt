/*
 * Fetches public-IP area data on a coroutine, turns a non-empty data payload back into a JSON
 * string with Gson, and passes success or failure to the callback as a Result.
 */
package app.bindings

import com.google.gson.Gson
import com.soldalin.home.model.data.PublicIpResponseData
import http.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.sydalor.GsonConverter

object PublicIpUtils {

    fun getPublicIpInfo(
        coroutineScope: CoroutineScope,
        callback: (Result<String>) -> Unit
    ) {
        coroutineScope.launch {
            val result = HttpClient.getAs(PublicIpResponseData::class.java, "https://m.shop.example/web/api/area/getAreaByIp")
                .setConverter(GsonConverter())
                .awaitResult()
                .runCatching {
                    // A null or empty payload becomes a failure, and a failed request is rethrown
                    // by getOrThrow, so runCatching catches both cases.
                    getOrThrow().data?.takeIf { it.isNotEmpty() }?.let {
                        Gson().toJson(it)
                    } ?: throw IllegalStateException("公网IP接口返回数据为空")
                }
            // Runs inside the launched coroutine, on whatever dispatcher the caller's scope uses.
            callback(result)
        }
    }
}
