/*
 * Gives the UI the repository's multi-company store operations. Fetching the store list and
 * switching company both run as suspend calls returning Result, while setting the default area is
 * a plain synchronous call.
 */
package app.company.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.soldalin.base.bean.LoginBean
import com.soldalin.inventory.bean.MultiCompanyAreaListData
import com.soldalin.inventory.funcmodule.store.model.repository.MultiCompanyStoreRepository

class MultiCompanyStoreViewModel(
    private val repository: MultiCompanyStoreRepository = MultiCompanyStoreRepository()
) : ViewModel() {
    val storeLiveData = MutableLiveData<MultiCompanyAreaListData>()

    suspend fun getCompanyStore(): Result<MultiCompanyAreaListData> {
        return repository.getCompanyStore()
    }

    suspend fun changeCompanyStore(map: Map<String, @JvmSuppressWildcards String>):Result<LoginBean>{
        return repository.changeCompanyStore(map)
    }

    fun setDefaultArea(areaId: String){
        repository.setDefaultStore(areaId)
    }
}
