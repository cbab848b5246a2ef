/*
 * Generic view model for paged lists of T that passes enum and list requests to the repository
 * given to its constructor.
 */
package call.viewmodel

import androidx.lifecycle.ViewModel
import com.soldalin.call.calling.model.data.CallEnumData
import com.soldalin.call.calling.model.repository.BaseOutCallRepository
import paging.PageResult

abstract class BaseOutCallViewModel<T>(
    private val repository: BaseOutCallRepository<T>
) : ViewModel() {

    var params: MutableMap<String, Any> = mutableMapOf()

    /**
     * Sends only the passed map; the stored params field is neither read nor changed here.
     */
    suspend fun getEnum(params: Map<String, Any>): Result<CallEnumData> {
        return repository.getEnum(params)
    }

    suspend fun getList(params: Map<String, Any>): Result<PageResult<T>> {
        // Params are merged, not replaced, so a key persists until it is overwritten: for example,
        // {page=1, type=a} and then {page=2} sends {page=2, type=a}.
        this.params.putAll(params)
        return repository.getList(this.params)
    }

}
