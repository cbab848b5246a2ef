/*
 * Holds the result LiveData for the common-menu edit screen and hands a list of menu ids, together
 * with that LiveData, to the repository's saveCommonMenu.
 */
package app.inventory.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.inventory.activity.InventoryCommonMenuEditActivity
import inventory.repository.InventoryRepository

class CommonMenuEditViewModel : BaseViewModel<InventoryCommonMenuEditActivity>() {

    val menuLiveData = MutableLiveData<Result<Any?>>()

    private val menuRepository by lazy {
        InventoryRepository()
    }

    override fun loadData() {

    }

    fun loadMenus(menuIds: List<String>) {
        menuRepository.saveCommonMenu(menuIds, menuLiveData)
    }
}
