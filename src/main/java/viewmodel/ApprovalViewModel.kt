package viewmodel

import androidx.lifecycle.ViewModel
import com.soldalin.library.approval.model.repository.LibraryApprovalRepository
import com.soldalin.library.home.model.data.LibraryHomeItemData
import com.soldalin.library.view.model.LibraryFilterModel
import paging.PageResult

/**
 * Shared by the library approval screen and its tabs: the search filter options and the pages of
 * documents waiting for (or done by) this user's approval.
 */
class ApprovalViewModel : ViewModel() {
    private val repository = LibraryApprovalRepository()

    suspend fun getFilterData(): Result<LibraryFilterModel> = repository.getApprovalFilterInfo()

    suspend fun loadPage(params: Map<String, Any>): Result<PageResult<LibraryHomeItemData>> =
        repository.getApprovalList(params)
}
