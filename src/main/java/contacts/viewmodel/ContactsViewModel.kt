/*
 * Exposes contact data to the UI through five LiveData fields, each holding a Result, filled
 * either from ContactCacheConfig or by the repository. Department and search loads try the cache
 * first: a hit posts cached data at once, and a miss calls the repository with a callback class
 * that posts success or failure. DepartmentInfoCallback drops an error when the department
 * LiveData already holds a cached entry for the same department, so a failed refresh keeps that
 * entry. All posts go through postValue.
 */
package contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.contacts.config.ContactCacheConfig
import com.ch999.soldalin.contacts.common.model.data.ContactIntentData
import com.ch999.soldalin.contacts.common.model.data.ContactsEditData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import com.ch999.soldalin.contacts.list.model.repository.ContactsRepository
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import app.contacts2.SelectableItem
import app.net.callback.NoOpCallback

/**
 * 通讯录VM
 */
open class ContactsViewModel(private val repository: ContactsRepository = ContactsRepository()) : ViewModel() {

    val frequentContactsLiveData: MutableLiveData<Result<List<ContactsUserData>>> = MutableLiveData()
    val editLiveData: MutableLiveData<Result<ContactsEditData>> = MutableLiveData()
    val departmentInfoLiveData: MutableLiveData<Result<ContactsDepartmentInfoData>> = MutableLiveData()
    val userPageLiveData: MutableLiveData<Result<ContactsUserPageData>> = MutableLiveData()
    val searchResultLiveData: MutableLiveData<Result<ContactsSearchResultData>> = MutableLiveData()

    /**
     * Unlike searchContacts, this neither reads the cache nor posts to searchResultLiveData; the
     * caller gets the Result directly.
     */
    suspend fun awaitSearchContacts(searchKey: String?): Result<ContactsSearchResultData> {
        return repository.awaitSearchContacts(searchKey)
    }

    /**
     * 编辑常联系人
     */
    fun editContact(frequentUserId: String?, state: Int) {
        // The repository receives editLiveData and posts the outcome itself.
        repository.editFrequentContact(frequentUserId, state, editLiveData)
    }

    /**
     * 加载部门基本信息
     */
    fun loadDepartmentInfo(requestParam: SelectableItem) {
        // A hit fills both userPageLiveData and departmentInfoLiveData. A miss only requests
        // department info, so the user page on that path comes from loadContactsUser.
        ContactCacheConfig.readDepartmentCache(
            requestParam,
            onHit = {
                val (department, users) = it.get()
                userPageLiveData.postValue(Result.success(users))
                departmentInfoLiveData.postValue(Result.success(department))
            },
            onMiss = {
                // 缓存未命中
                repository.getDepartmentInfo(requestParam.departId,
                    DepartmentInfoCallback(this, requestParam)
                )
            }
        )

    }

    class DepartmentInfoCallback(
        private val viewModel: ContactsViewModel,
        private val requestParam: SelectableItem
    ) : NoOpCallback<ContactsDepartmentInfoData>() {
        override fun onSuccess(result: ContactsDepartmentInfoData) {
            viewModel.departmentInfoLiveData.postValue(Result.success(result))
        }

        /**
         * It reads value, which holds only values already delivered, not one still pending from
         * postValue. Example: the cached entry has departId "A". A failed request for "A" is
         * ignored, while a failed request for "B" posts the failure.
         */
        override fun onError(e: Throwable) {
            // 只有没有加载出缓存才会提示错误
            val cache = viewModel.departmentInfoLiveData.value?.getOrNull()
            if (cache != null && cache.isFromCache) {
                val cacheDepartId = cache.departInfo?.departId
                if (cacheDepartId == requestParam.departId) {
                    return
                }
            }
            viewModel.departmentInfoLiveData.postValue(Result.failure(e))
        }
    }

    /**
     * 加载常联系人列表
     */
    fun loadFrequentContacts() {
        repository.getFrequentContacts(frequentContactsLiveData)
    }

    /**
     * 加载部门用户列表
     */
    fun loadContactsUser(requestParam: SelectableItem) {
        repository.getContactsUser(userPageLiveData, requestParam)
    }

    fun searchContacts(
        contactIntentData: ContactIntentData?,
        requestParam: SelectableItem
    ) {
        // This is wrapped in a lambda so the same request serves both the multi-company path and
        // the cache-miss path.
        val searchCallback = {
            repository.searchContacts(
                contactIntentData,
                requestParam,
                SearchResultCallback(this, requestParam)
            )
        }
        // Selecting multiple companies skips the search cache entirely and always goes to the
        // network.
        if (contactIntentData?.isSelectMultiCompany == true) {
            ContactCacheConfig.log("有参数选择多公司，直接请求接口")
            searchCallback()
            return
        }
        // 先读取查询缓存
        ContactCacheConfig.readSearchCache(requestParam,
            onHit = {
                val (searchResult, userPage) = it.get()
                searchResultLiveData.postValue(Result.success(searchResult))
                if (userPage != null) {
                    // The cached user page is optional, so userPageLiveData is left untouched when
                    // it is absent.
                    userPageLiveData.postValue(Result.success(userPage))
                }
            },
            onMiss = searchCallback
        )
    }

    class SearchResultCallback(
        private val viewModel: ContactsViewModel,
        private val requestParam: SelectableItem
    ) : NoOpCallback<ContactsSearchResultData>() {
        override fun onSuccess(result: ContactsSearchResultData) {
            super.onSuccess(result)
            // This stamps the network result with the request's searchKey before posting. The
            // cache-hit path posts its result without this step.
            result.searchKey = requestParam.searchKey
            viewModel.searchResultLiveData.postValue(Result.success(result))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            viewModel.searchResultLiveData.postValue(Result.failure(e))
        }
    }

}
