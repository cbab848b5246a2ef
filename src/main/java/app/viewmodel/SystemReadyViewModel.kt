/*
 * Gives the system-ready screen a fetch that only starts when loadSystemReady is called, because
 * loadData does nothing.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.ch999.soldalin.user.bean.SystemReadyData
import com.ch999.soldalin.view.activity.SystemReadyActivity
import repository.SystemReadyRepository

class SystemReadyViewModel : BaseViewModel<SystemReadyActivity>() {

    /**
     * The repository posts the result into this LiveData, and the private setter keeps callers
     * from replacing the instance they observe.
     */
    var systemReadyLiveData = MutableLiveData<Result<SystemReadyData>>()
        private set

    /**
     * SystemReadyRepository is created on the first loadSystemReady call.
     */
    private val repositoryLazy = lazy { SystemReadyRepository() }
    val repository: SystemReadyRepository get() = repositoryLazy.value

    override fun loadData() {

    }

    fun loadSystemReady(){
        repository.fetchSystemReady(systemReadyLiveData)
    }

}
