/*
 * Exposes library-item detail operations backed by LibraryDetailRepository. The detail is loaded
 * in viewModelScope and published through detailLiveData. Logs, roles, approval, like and
 * collection are suspend calls that the caller awaits directly. Every result arrives wrapped in
 * Result, so failures reach the caller as values.
 */
package library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.ch999.soldalin.base.bean.RoleData
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.detail.model.data.LibraryDetailLogItemData
import com.soldalin.library.detail.model.repository.LibraryDetailRepository
import com.soldalin.library.home.model.data.LibraryCollectionData
import com.soldalin.library.view.model.LibraryDetailModel
import kotlinx.coroutines.launch
import paging.PageResult

/**
 * A repository can be passed in; otherwise a new LibraryDetailRepository is created.
 */
class LibraryDetailViewModel(
    private val repository: LibraryDetailRepository = LibraryDetailRepository()
) : ViewModel() {

    val detailLiveData = MutableLiveData<Result<LibraryDetailModel>>()

    fun getDetail(id: String) {
        // Each call starts its own coroutine, which is cancelled when the ViewModel is cleared.
        // Overlapping calls publish in the order they finish.
        viewModelScope.launch {
            detailLiveData.value = repository.getDetail(id)
        }
    }

    /**
     * The caller must run this from a coroutine. The page number is passed on unchanged.
     */
    suspend fun getLogList(id: String, page: Int): Result<PageResult<LibraryDetailLogItemData>> = repository.getLogList(id, page)

    suspend fun getRoleList(): Result<List<RoleData>> = repository.getRoleList()

    suspend fun submitApproval(params: Map<String, Any?>): Result<Any?> {
        return repository.submitApproval(params)
    }

    suspend fun toggleLike(id: String): Result<SoldaLinGenericResponse<Int>> {
        return repository.toggleLike(id)
    }

    suspend fun toggleCollection(id: String): Result<GenericResponse<LibraryCollectionData>> {
        return repository.toggleCollection(id)
    }
}
