/*
 * Loads a contract and log detail for ContractAndLogDetailActivity through FollowRecordService,
 * which is given the presenter's loading and detail LiveData to fill.
 */
package app.user.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.user.service.FollowRecordService
import com.ch999.soldalin.user.bean.ContractAndLogDetail
import com.ch999.soldalin.user.view.activity.ContractAndLogDetailActivity

class ContractAndLogDetailPresenter : BaseViewModel<ContractAndLogDetailActivity>() {

    val repository by lazy {
        FollowRecordService()
    }
    /**
     * Only this class can reassign these fields.
     */
    var loadingState = MutableLiveData<Boolean>()
        private set
    var detailResult = MutableLiveData<Result<ContractAndLogDetail>>()
        private set
    var logResult = MutableLiveData<Result<String>>()
        private set

    /**
     * Registers no observers.
     */
    override fun loadData() {
    }

    fun loadDetail() {
        // loadLogs receives only loadingState and detailResult, so logResult is left untouched.
        repository.loadLogs(loadingState, detailResult)
    }


}
