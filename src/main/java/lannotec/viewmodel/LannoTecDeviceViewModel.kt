/*
 * Drives the screens for a single device: detail, bind, modify, save, Wi-Fi test, room update,
 * update check and QR code content. Each action publishes through its own Result LiveData. Most
 * methods hand their LiveData straight to the repository. checkRoomUpdate and testWifiLannoTec
 * instead pass callbacks that build the Result here. postValue lets those callbacks publish from
 * any thread. Observers must watch the LiveData that matches the action they start.
 */
package lannotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.net.callback.GenericResponseCallback
import com.ch999.device.cut.model.bean.LannoTecDeviceData
import com.ch999.device.cut.model.bean.LannoTecUpdateBean
import com.ch999.device.cut.model.bean.LannoTecUpdateData
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.alibaba.fastjson.JSONObject as JsonObject

class LannoTecDeviceViewModel(private val repository: ILannoTecRepository) : ViewModel() {

    class LannoTecDeviceViewModelFactory(private val repository: ILannoTecRepository) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LannoTecDeviceViewModel(repository) as T
        }

    }

    val deviceDetail: MutableLiveData<Result<LannoTecDeviceData>> = MutableLiveData()
    val bindResult = MutableLiveData<Result<LannoTecDeviceData>>()
    val modifyResult = MutableLiveData<Result<LannoTecDeviceData>>()
    val saveResult = MutableLiveData<Result<LannoTecDeviceData>>()
    val testResult = MutableLiveData<Result<String>>()
    /**
     * The payload type is nullable, but checkRoomUpdate always posts a non-null LannoTecUpdateData
     * on success.
     */
    val updateResult = MutableLiveData<Result<LannoTecUpdateData?>>()
    val roomUpdateResult = MutableLiveData<Result<Any>>()
    val qrCodeContent = MutableLiveData<Result<String>>()
    fun bindDevice(deviceSN: String) {
        // The request body holds only the device serial, under the key "deviceIdentity".
        val reqData = JsonObject()
        reqData.put("deviceIdentity", deviceSN)
        repository.bindLannoTecDevice(reqData, bindResult)
    }

    fun checkRoomUpdate(deviceSn: String) {
        repository.checkRoomUpdate(deviceSn, object : GenericResponseCallback<LannoTecUpdateBean>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                updateResult.postValue(Result.failure(e))
            }

            override fun onSuccess(
                result: GenericResponse<LannoTecUpdateBean>,
                data: LannoTecUpdateBean?,
                message: String?
            ) {
                // Keeps the response code and message alongside the data, so observers can act on
                // the code even when data is null.
                updateResult.postValue(
                    Result.success(
                        LannoTecUpdateData(result.code, message, data)
                    )
                )
            }
        })
    }

    fun createQrCodeContent(frequency: Int) {
        repository.createQrCodeContent(frequency, qrCodeContent)
    }

    fun testWifiLannoTec(deviceId: Int) {
        // The body carries the device id and isTest=true, which marks the request to
        // wifiLannoTecTest as a test.
        val reqData = JsonObject()
        reqData.put("id", deviceId)
        reqData.put("isTest", true)
        repository.wifiLannoTecTest(reqData, object : GenericResponseCallback<Any>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                testResult.postValue(Result.failure(e))
            }

            override fun onSuccess(
                result: GenericResponse<Any>,
                data: Any?,
                message: String?
            ) {
                // Only a null message falls back to the fixed text. An empty message is posted as
                // is, so a success always carries a non-null string.
                testResult.postValue(Result.success(message ?: "切膜测试成功"))
            }

        })
    }

    /**
     * reqData is built by the caller and forwarded unchanged, so its keys must match what the
     * repository's modify call expects.
     */
    fun modifyDevice(reqData: JsonObject) {
        repository.modifyLannoTecDevice(reqData, modifyResult)
    }

    fun queryDeviceDetail(frequency: Int) {
        repository.queryDeviceDetail(frequency, deviceDetail)
    }

    fun roomUpdate(deviceSN: String) {
        repository.roomUpdate(deviceSN, roomUpdateResult)
    }

    fun saveDevice(reqData: JsonObject) {
        repository.saveLannoTecDevice(reqData, saveResult)
    }
}
