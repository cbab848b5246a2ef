/*
 * Builds the one Retrofit service the SDK uses for its HTTP calls, aimed at the rtcEndpoint from
 * the engine config. Every client gets TiCloudRtcInterceptor. The FT trace and resource
 * interceptors and the FT event listener factory are added only when monitoring is requested and
 * the FT SDK is present.
 */
package com.sytenix.ticloudrtc.http

import com.ft.sdk.FTResourceEventListener
import com.ft.sdk.FTResourceInterceptor
import com.ft.sdk.FTTraceInterceptor
import com.sytenix.ticloudrtc.TiCloudRTC
import com.sytenix.ticloudrtc.utils.CloudCareTool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpApiManager {

    /**
     * This is read on every access, so the URL is taken when the service is built; a later config
     * change takes effect only after initService runs again.
     */
    private val baseUrl: String
        get() = TiCloudRTC.getEngineConfig().rtcEndpoint

    /**
     * This is lateinit, so reading it before initService throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tiCloudHttpService: TiCloudHttpService

    /**
     * 初始化http TiCloudHttpService
     */
    private fun initTiCloudHttpService(isStartFTMobile: Boolean) {

        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())

        val clientBuilder = OkHttpClient.Builder()

        clientBuilder.addInterceptor(TiCloudRtcInterceptor())

        if (isStartFTMobile) {   // 检查了自动监控设置，但有可能没使用FTSdk
            if (CloudCareTool.checkIsDependencyFTSdk()) {
                val traceInterceptor = FTTraceInterceptor()
                clientBuilder.addInterceptor(traceInterceptor)
                val httpUrlConnectionPlugin = FTResourceInterceptor()
                clientBuilder.addInterceptor(httpUrlConnectionPlugin)
                clientBuilder.eventListenerFactory(FTResourceEventListener.FTFactory())
            }
        }

        // Each call replaces the previous service with a new client and Retrofit instance.
        tiCloudHttpService = retrofitBuilder
            .client(clientBuilder.build())
            .build()
            .create(TiCloudHttpService::class.java)


    }

    fun initService(isStartFTMobile: Boolean) {
        initTiCloudHttpService(isStartFTMobile)
    }


}
