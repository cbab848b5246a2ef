/*
 * Calls the cloud printer service over HTTP for three device actions: upgrading, printing a
 * self-test page and checking for updates. Every request carries a printer-token header derived
 * from today's date. Each method reports by posting a Result into the LiveData that the caller
 * passes in, so the caller must observe that LiveData to see the outcome.
 */
package com.ch999.device.printer.model.repository

import androidx.lifecycle.MutableLiveData
import app.cache2.Md5Hasher
import com.ch999.device.cut.model.bean.LannoTecUpdateBean
import com.ch999.device.cut.model.bean.LannoTecUpdateData
import com.ch999.lib.jiujihttp.response.GenericResponse
import app.net.callback.GenericResponseCallback
import http.HttpClient
import java.text.SimpleDateFormat

class RoomUpdateRepository {
    /**
     * Copied from cloudUrl once, when the instance is built, so a later change to cloudUrl only
     * reaches repositories created after that change.
     */
    val baseUrl = cloudUrl

    companion object {
        /** The cloud printer service's address, a setting (the host points it at its stand-in). */
        @JvmStatic
        var cloudUrl = "https://printer.example/cloudPrinter/api"
    }

    /**
     * Hashes the current date in yyyy-MM-dd form, using the default locale and time zone, so the
     * token stays the same all day and changes at local midnight.
     */
    private fun getToken(): String {
        val pattern = "yyyy-MM-dd"
        val date = SimpleDateFormat(pattern).format(System.currentTimeMillis())
        val toke = Md5Hasher().md5(date)
        return toke
    }

    /**
     * 云打印间升级
     */
    fun upgradeRoom(deviceId: String, liveData: MutableLiveData<Result<Any>>) {
        HttpClient.postAs(Any::class.java, "$baseUrl/upgrade/v1")
            .setHeader("printer-token", getToken())
            .setBody(
                mapOf(
                    "deviceId" to deviceId
                )
            )
            .bindResult(liveData)
    }

    /**
     * 打印测试数据
     */
    fun printerTest(deviceId: String, livedata: MutableLiveData<Result<String>>) {
        // The command is SELFTEST followed by a carriage return and line feed, sent to the device
        // named by printerId.
        HttpClient.postAs(Any::class.java, "$baseUrl/publishCommand/v1")
            .setHeader("printer-token", getToken())
            .setBody(
                mapOf(
                    "command" to "SELFTEST${"\r\n"}",
                    "printerId" to deviceId
                )
            )
            .executeResponse(object : GenericResponseCallback<Any>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // postValue may be called from any thread and delivers the value to observers
                    // on the main thread.
                    livedata.postValue(Result.failure(e))
                }

                override fun onSuccess(
                    result: GenericResponse<Any>,
                    bean: Any?,
                    string: String?
                ) {
                    // Posts the raw response text, falling back to the fixed success message when
                    // that text is null.
                    livedata.postValue(Result.success(string ?: "打印测试成功"))
                }

            })
    }

    fun checkUpdate(
        deviceId: String,
        liveData: MutableLiveData<Result<LannoTecUpdateData>>
    ) {
        HttpClient.getAs(LannoTecUpdateBean::class.java, "$baseUrl/checkForUpdate/v1")
            .setHeader("printer-token", getToken())
            .setQuery("deviceId", deviceId)
            .executeResponse(object : GenericResponseCallback<LannoTecUpdateBean>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    liveData.postValue(Result.failure(e))
                }

                override fun onSuccess(
                    result: GenericResponse<LannoTecUpdateBean>,
                    bean: LannoTecUpdateBean?,
                    string: String?
                ) {
                    // Bundles the response code, the raw text and the parsed bean, which may be
                    // null, so the observer can read all three.
                    liveData.postValue(
                        Result.success(
                            LannoTecUpdateData(
                                result.code,
                                string,
                                bean
                            )
                        )
                    )
                }
            })

    }
}
