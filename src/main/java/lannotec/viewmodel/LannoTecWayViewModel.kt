/*
 * Loads the ways for a device, along with a flag telling whether a switch-back-to-normal button
 * should be shown, and performs that switch. A single repository callback feeds two LiveData on
 * success: wayList and normalModelSwitch. On error only wayList receives the failure, so
 * normalModelSwitch keeps whatever value it last held. switchToNormalModel always posts a text
 * message to backToNormalResult, either the server's or a fixed fallback.
 */
package lannotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback
import com.ch999.device.cut.model.bean.LannoTecWayBean
import com.ch999.device.cut.model.bean.LannoTecWayData
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.ch999.lib.jiujihttp.response.GenericResponse

class LannoTecWayViewModel(private val repository: ILannoTecRepository) : ViewModel() {

    class LannoTecWayViewModelFactory(private val repository: ILannoTecRepository) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LannoTecWayViewModel(repository) as T
        }

    }

    val wayList = MutableLiveData<Result<List<LannoTecWayBean>>>()
    val normalModelSwitch = MutableLiveData<Result<Boolean>>()
    val backToNormalResult = MutableLiveData<Result<String>>()

    fun queryLannoTecWay(deviceId: Int, deviceSN: String?) {
        repository.queryLannoTecWay(
            deviceId.toString() + "",
            deviceSN,
            object : NoOpCallback<LannoTecWayData>() {
                override fun onSuccess(result: LannoTecWayData) {
                    super.onSuccess(result)
                    // A null device list in the response becomes an empty list, so a success never
                    // carries null.
                    wayList.postValue(Result.success(result.deviceList.orEmpty()))
                    normalModelSwitch.postValue(Result.success(result.showNormalModelButton))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    wayList.postValue(Result.failure(e))
                }
            })
    }

    fun switchToNormalModel() {
        repository.backToNormalModel(object : GenericResponseCallback<Any>() {
            override fun onError(e: Throwable) {
                backToNormalResult.postValue(Result.failure(e))
            }

            override fun onSuccess(result: GenericResponse<Any>, data: Any?, message: String?) {
                backToNormalResult.postValue(
                    if (message.isNullOrEmpty()) {
                        Result.success("切换成功")
                    } else {
                        Result.success(message)
                    }
                )
            }
        })
    }
}
