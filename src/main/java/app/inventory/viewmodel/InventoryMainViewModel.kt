/*
 * Gives the inventory main screen two LiveData streams: loadMenuData passes areaId and menuId to
 * loadFunctionMenu with menuLiveData, and updateMenuOrder passes the ids to saveCommonMenu with
 * menuOperationLiveData.
 */
package app.inventory.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.inventory.activity.InventoryMainActivity
import com.soldalin.inventory.bean.InventoryMenuData
import inventory.repository.InventoryRepository

class InventoryMainViewModel : BaseViewModel<InventoryMainActivity>() {

    val menuLiveData = MutableLiveData<Result<InventoryMenuData>>()

    val menuOperationLiveData = MutableLiveData<Result<Any?>>()

    private val repository by lazy { InventoryRepository() }

    override fun loadData() {

    }

    fun loadMenuData(areaId: String, menuId: String) {
        repository.loadFunctionMenu(areaId, menuId, menuLiveData)
    }

    fun updateMenuOrder(menuIds: List<String>) {
        // Unlike the edit screen's call, this one passes false as a third argument.
        repository.saveCommonMenu(menuIds, menuOperationLiveData, false)
    }
}
