/*
 * Exposes the temporary-reason list to the UI by forwarding a suspend call to a repository that
 * the view model creates and owns.
 */
package app.home.temporary

import androidx.lifecycle.ViewModel

import com.ch999.soldalin.base.bean.CommonDialogtBean
import com.soldalin.home.temporary.model.repository.TemporaryRepository

class TemporaryReasonViewModel : ViewModel() {

    private val repository = TemporaryRepository()

    /**
     * 获取临时原因列表
     */
    suspend fun getTemporaryReason(): Result<List<CommonDialogtBean>> {
        return repository.getTemporaryReason()
    }
}
