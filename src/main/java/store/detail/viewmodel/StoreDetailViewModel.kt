/*
 * Exposes a store's department details to the UI. loadStoreDetail passes both LiveData holders and
 * the id to the repository, so all updates come from there.
 */
package store.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import com.ch999.soldalin.store.detail.model.repository.StoreDetailRepository

class StoreDetailViewModel(val repository: StoreDetailRepository = StoreDetailRepository()) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val departments = MutableLiveData<Result<DepartmentData>>()

    fun loadStoreDetail(departId: String) {
        repository.getStoreDetail(loading, departments, departId)
    }
}
