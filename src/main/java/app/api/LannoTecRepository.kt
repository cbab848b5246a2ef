/*
 * Wraps the device-cutting endpoints behind ILannoTecRepository. Most requests are built with
 * HttpClient on ServerConfig's getBaseUrl(), while the two update calls go to filmServiceUrl with
 * a cuttingToken header. Results reach callers by one of three routes: executeResponse on a
 * callback, executeAsync on an ApiCallback, or bindResult into a MutableLiveData of Result. The
 * only shared state is the companion's mutable filmServiceUrl, which every instance reads on each
 * update call.
 */
package app.api

import androidx.lifecycle.MutableLiveData
import app.base.network.withLoadingDialog
import app.net.callback.ApiCallback
import app.net.callback.GenericResponseCallback
import app.cache2.Md5Hasher
import app.ui2.DateUtils
import app.util4.ServerConfig
import com.ch999.device.cut.model.bean.LannoTecDeviceData
import com.ch999.device.cut.model.bean.LannoTecUpdateBean
import com.ch999.device.cut.model.bean.LannoTecWayData
import com.ch999.device.cut.model.bean.DeviceInfoData
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.ch999.lib.jiujihttp.response.GenericResponse
import http.HttpClient
import com.alibaba.fastjson.JSONObject

/**
 * 裁切服务提供实现类（默认通过 HttpClient 向远程服务器获取数据）
 */
class LannoTecRepository : ServerConfig(), ILannoTecRepository {

    /**
     * 解绑设备
     */
    override fun backToNormalModel(callback: GenericResponseCallback<Any>) {
        // A GET with no query parameters or body. The callback gets the whole GenericResponse
        // through executeResponse instead of a Result pushed into LiveData.
        HttpClient.getAs<Any>(  "${getBaseUrl()}/api/talnoLia/wifi/clear")
            .withLoadingDialog()
            .executeResponse(callback)
    }

    /**
     * 绑定设备
     */
    override fun bindLannoTecDevice(
        jsonObject: JSONObject,
        liveData: MutableLiveData<Result<LannoTecDeviceData>>
    ) {
        // The JSON body is sent as given. bindResult posts the parsed LannoTecDeviceData, or the
        // failure, into liveData.
        HttpClient.postAs<LannoTecDeviceData>(  "${getBaseUrl()}/api/talnoLia/wifi/add")
            .withLoadingDialog()
            .setBody(jsonObject)
            .bindResult(liveData)
    }

    /**
     * 发起裁切
     */
    override fun wifiLannoTecTest(
        jsonObject: JSONObject,
        callback: ApiCallback<GenericResponse<Any>>
    ) {
        // Unlike binding, this call reports through an ApiCallback of the full
        // GenericResponse<Any>, so callers get the wrapper rather than an unwrapped value.
        HttpClient.postAs<Any>(  "${getBaseUrl()}/api/talnoLia/wifi/cut")
            .withLoadingDialog()
            .setBody(jsonObject)
            .executeResponse(callback)
    }

    /**
     * 设备信息修改
     */
    override fun saveLannoTecDevice(
        jsonObject: JSONObject,
        liveData: MutableLiveData<Result<LannoTecDeviceData>>
    ) {
        // Same update endpoint as modifyLannoTecDevice, but sent without the app-info header.
        HttpClient.postAs<LannoTecDeviceData>(  "${getBaseUrl()}/api/talnoLia/wifi/update")
            .setBody(jsonObject)
            .bindResult(liveData)
    }

    /**
     * 设备信息修改
     */
    override fun modifyLannoTecDevice(jsonObject: JSONObject, liveData: MutableLiveData<Result<LannoTecDeviceData>>) {
        // This request is the same as saveLannoTecDevice apart from the added withLoadingDialog
        // step, so callers pick between the two by whether that step should run.
        HttpClient.postAs<LannoTecDeviceData>(  "${getBaseUrl()}/api/talnoLia/wifi/update")
            .withLoadingDialog()
            .setBody(jsonObject)
            .bindResult(liveData)
    }

    /**
     * 删除设备
     */
    override fun deleteLannoTecDevice(id: Int, liveData: MutableLiveData<Result<Any>>) {
        // The id travels as a query parameter on a GET, not in a body. The data is typed Any and
        // is not inspected here.
        HttpClient.getAs<Any>(  "${getBaseUrl()}/api/talnoLia/wifi/remove")
            .withLoadingDialog()
            .setParam("id", id)
            .bindResult(liveData)
    }

    /**
     * 查询设备详情
     */
    override fun queryDeviceDetail(id: Int, liveData: MutableLiveData<Result<LannoTecDeviceData>>) {
        // Uses the same id-as-query pattern as deleteLannoTecDevice, but the data is parsed into
        // LannoTecDeviceData.
        HttpClient.getAs<LannoTecDeviceData>(  "${getBaseUrl()}/api/talnoLia/wifi/info")
            .withLoadingDialog()
            .setParam("id", id)
            .bindResult(liveData)
    }

    /**
     * 创建小程序添加、选择链接页面
     */
    override fun createQrCodeContent(cswId: Int, callback: MutableLiveData<Result<String>>) {
        val result = MutableLiveData<Result<String>>()
        // No network call is made: the link is built locally from getHostUrl() and cswId. For
        // example, cswId 12 gives "<host>/app/native/cuttingFilm?cswId=12".
        result.value =
            Result.success("${getHostUrl()}/app/native/cuttingFilm?cswId=$cswId")
        // postValue delivers the value to callback asynchronously, so this may be called from any
        // thread. The local result holder is not kept.
        callback.postValue(result.value)
    }

    /**
     * 根据区域查询裁切设备列表
     */
    override fun queryDeviceList(
        areaCode: String?,
        cswId: Int,
        appInfo: Boolean,
        callback: ApiCallback<DeviceInfoData>
    ) {
        // appInfo only decides whether withLoadingDialog is added. Both branches hit the same url
        // with the same parameters.
        if (appInfo) {
            // A cswId of -1 is passed as null. Any other value is sent as its decimal string, so 7
            // becomes "7". areaCode may itself be null.
            HttpClient.getAs<DeviceInfoData>(  "${getBaseUrl()}/api/talnoLia/wifi/list")
                .withLoadingDialog()
                .setParam("areaCode", areaCode)
                .setParam("cswId", if (cswId != -1) "$cswId" else null)
                .executeAsync(callback)
        }else{
            HttpClient.getAs<DeviceInfoData>(  "${getBaseUrl()}/api/talnoLia/wifi/list")
                .setParam("areaCode", areaCode)
                .setParam("cswId", if (cswId != -1) "$cswId" else null)
                .executeAsync(callback)
        }
    }

    /** 查询裁切方式 */
    override fun queryLannoTecWay(areaCode: String, cswId: String?, callback: ApiCallback<LannoTecWayData>) {
        // Unlike queryDeviceList, cswId is already a nullable String and is passed unchanged, and
        // areaCode must be non-null. No loading dialog is added.
        HttpClient.getAs<LannoTecWayData>(
            "${getBaseUrl()}/api/talnoLia/wifi/chooseList/v2"
        )
            .setParam("areaCode", areaCode)
            .setParam("cswId", cswId)
            .executeAsync(callback)
    }

    /**
     * Another host, unlike every other call here, which builds on getBaseUrl() or getHostUrl().
     */
    fun getFilmServiceUrl(): String = filmServiceUrl

    /**
     * A companion var is shared by all instances and read on every update call through
     * getFilmServiceUrl(). Reassigning it redirects later update requests without recreating the
     * repository.
     */
    companion object {
        /** The film cutting service's address, a setting (the host points it at its stand-in). */
        var filmServiceUrl = "https://www.cutting-service.example/filmCuttingService/thirdParty/api"
    }

    /**
     * 分切机是否可更新
     */
    override fun checkRoomUpdate(deviceIdentity: String, callback: ApiCallback<GenericResponse<LannoTecUpdateBean>>) {
        // The token is the MD5 of the current time as formatted by DateUtils.formatDate. It is
        // computed fresh on each call, so two calls in the same formatted period produce the same
        // token.
        val cuttingToken = Md5Hasher().md5(DateUtils.formatDate(System.currentTimeMillis()))
        // The device identity goes as the cuttingMachineId query parameter and the token as a
        // header. The full GenericResponse is handed to callback.
        HttpClient.getAs<LannoTecUpdateBean>(
            "${getFilmServiceUrl()}/checkForUpdate/v1"
        )
            .setHeader("cuttingToken", cuttingToken)
            .setParam("cuttingMachineId", deviceIdentity)
            .executeResponse(callback)
    }

    /**
     * 发起分切机升级
     */
    override fun roomUpdate(deviceIdentity: String, liveData: MutableLiveData<Result<Any>>) {
        // The token is derived the same way as in checkRoomUpdate, so a change to one derivation
        // has to be made in both.
        val cuttingToken = Md5Hasher().md5(DateUtils.formatDate(System.currentTimeMillis()))
        // Although this is a POST, the device identity is still sent through setParam and no body
        // is set. The result is posted into liveData.
        HttpClient.postAs<Any>(
            "${getFilmServiceUrl()}/upgrade/v1"
        )
            .setHeader("cuttingToken", cuttingToken)
            .setParam("cuttingMachineId", deviceIdentity)
            .bindResult(liveData)
    }

}
