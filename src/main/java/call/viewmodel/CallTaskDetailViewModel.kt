/*
 * Looks up a call task's detail by id and saves a remark, passing each call straight to a
 * repository the view model creates for itself.
 */
package call.viewmodel

import androidx.lifecycle.ViewModel
import com.soldalin.call.calling.model.data.CallTaskDetailData
import com.soldalin.call.calling.model.repository.CallTaskDetailRepository

class CallTaskDetailViewModel: ViewModel() {
    private val repository = CallTaskDetailRepository()

    /**
     * A successful Result can still hold null detail, so callers check both.
     */
    suspend fun getCallTaskDetail(taskId: String): Result<CallTaskDetailData?> {
        return repository.getCallTaskDetail(taskId)
    }

    suspend fun saveRemark(params: Map<String, String>): Result<Any> {
        return repository.saveRemark(params)
    }

}
