/*
 * Exposes a device list and a delete outcome to the UI as LiveData wrapped in Result. The list
 * query passes the repository a callback that turns success or error into a Result. Deletion
 * passes deleteResult itself to the repository to fill. A factory nested in the class builds the
 * view model with its repository.
 */
package lannotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.net.callback.NoOpCallback
import com.ch999.device.cut.model.bean.DeviceInfoBean
import com.ch999.device.cut.model.bean.DeviceInfoData
import com.ch999.device.cut.model.repository.ILannoTecRepository

class DeviceListViewModel(private val repository: ILannoTecRepository) : ViewModel() {

    /**
     * Returns a DeviceListViewModel for any requested class, cast to T, built with the repository
     * held by the factory.
     */
    class DeviceListViewModelFactory(private val repository: ILannoTecRepository) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DeviceListViewModel(repository) as T
        }

    }

    val deviceList = MutableLiveData<Result<List<DeviceInfoBean>>>()
    val deleteResult = MutableLiveData<Result<Any>>()

    fun queryDeviceList(areaCode: String, frequency: Int, showLoading: Boolean) {
        repository.queryDeviceList(areaCode, frequency, showLoading,
            object : NoOpCallback<DeviceInfoData>() {
                override fun onSuccess(result: DeviceInfoData) {
                    super.onSuccess(result)
                    // A null deviceList in the response becomes an empty list, so observers get a
                    // success with no items rather than a null.
                    deviceList.postValue(Result.success(result.deviceList.orEmpty()))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    deviceList.postValue(Result.failure(e))
                }

            })
    }

    fun deleteDevice(id: Int) {
        repository.deleteLannoTecDevice(id, deleteResult)
    }
}
