/*
 * Exposes two LiveData holders for the screen to observe. loadImInfo and loadDockingService each
 * pass one of them to ImSupportApi, which is created on first use. Because loadData is empty,
 * nothing loads until those two methods are called.
 */
package app.user.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.oa.api.ImSupportApi
import com.ch999.soldalin.base.bean.APPIMInfoBean
import com.ch999.soldalin.user.bean.SoldalinDockingServiceData
import com.ch999.soldalin.user.view.activity.SoldaLinServiceActivity

class SoldaLinServiceViewModel : BaseViewModel<SoldaLinServiceActivity>() {
    val imResult = MutableLiveData<Resource<APPIMInfoBean>>()
    val dockingResult = MutableLiveData<Resource<SoldalinDockingServiceData>>()
    private val service by lazy { ImSupportApi() }
    override fun loadData() {

    }

    fun loadImInfo() {
        service.loadAppImInfo(imResult)
    }

    fun loadDockingService() {
        service.loadSupportList(dockingResult)
    }
}
