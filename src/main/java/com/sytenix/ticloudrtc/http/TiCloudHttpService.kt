/*
 * Declares the RTC SDK endpoints that HttpApiManager turns into a Retrofit service. Each one is a
 * POST that puts accessToken in the query string, and the Gson converter turns the parameter bean
 * into the JSON body. Each returns a Call of HttpBaseResultBean for its result type; once
 * executed, its Response fits parseHttpResult. The paths begin with "/", so Retrofit resolves them
 * from the host root and drops any path in the base URL.
 */
package com.sytenix.ticloudrtc.http

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpGetInfoParams
import com.sytenix.ticloudrtc.bean.HttpGetInfoResult
import com.sytenix.ticloudrtc.bean.HttpGetTokenParams
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult
import com.sytenix.ticloudrtc.bean.HttpLogParam
import com.sytenix.ticloudrtc.bean.HttpLogResult
import com.sytenix.ticloudrtc.bean.HttpRegisterParams
import com.sytenix.ticloudrtc.bean.HttpRegisterResult
import com.sytenix.ticloudrtc.bean.HttpRenewAccessTokenParams
import com.sytenix.ticloudrtc.bean.HttpRenewAccessTokenResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TiCloudHttpService {
    /**
     *  获取 token
     */
    @POST("/interface/v10/rtc/sdk/getToken")
    fun getToken(@Query("accessToken") accessToken:String, @Body params: HttpGetTokenParams): Call<HttpBaseResultBean<HttpGetTokenResult>>

    /**
     * It has the same shape as getToken; only the path and the bean types differ.
     */
    @POST("/interface/v10/rtc/sdk/register")
    fun register(@Query("accessToken") accessToken:String, @Body params: HttpRegisterParams): Call<HttpBaseResultBean<HttpRegisterResult>>

    @POST("/interface/v10/rtc/sdk/getInfo")
    fun getInfo(@Query("accessToken") accessToken:String, @Body params: HttpGetInfoParams): Call<HttpBaseResultBean<HttpGetInfoResult>>

    @POST("/interface/v10/rtc/sdk/renewAccessToken")
    fun renewAccessToken(@Query("accessToken") accessToken:String, @Body params: HttpRenewAccessTokenParams): Call<HttpBaseResultBean<HttpRenewAccessTokenResult>>

    /**
     * This log call also goes through TiCloudRtcInterceptor, so its request and response bodies
     * are logged as well.
     */
    @POST("/interface/v10/rtc/sdk/log")
    fun log(@Query("accessToken") accessToken:String, @Body params: HttpLogParam): Call<HttpBaseResultBean<HttpLogResult>>

}
