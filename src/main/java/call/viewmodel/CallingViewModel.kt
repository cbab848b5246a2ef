/*
 * Hands a call record to a repository this view model owns for saving, and returns that
 * repository's Result unchanged.
 */
package call.viewmodel

import androidx.lifecycle.ViewModel
import com.soldalin.call.calling.model.data.CallRecordInfoData
import com.soldalin.call.calling.model.repository.CallingRepository

class CallingViewModel: ViewModel() {
    private val repository = CallingRepository()

    suspend fun saveRecordInfo(callRecordInfoData: CallRecordInfoData): Result<Any> {
        return repository.saveRecordInfo(callRecordInfoData)
    }

}
