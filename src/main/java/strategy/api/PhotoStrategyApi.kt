/*
 * Retrofit service that POSTs a Report as the request body to the strategy query path. It returns
 * an unexecuted Call for a BaseResponse wrapping a Strategy.
 */
package strategy.api

import com.qualador.opt.opensdk.model.Report
import com.qualador.opt.opensdk.model.Strategy
import com.qualador.opt.opensdk.net.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PhotoStrategyApi {
    @POST("jdx-open-service/client/photo/strategy/query")
    fun queryStrategy(@Body report: Report): Call<BaseResponse<Strategy>>
}
