/*
 * Forwards a business type to OrderPanelsRepository and exposes the flattened panel list it posts.
 * Every load writes to the same orderPanelsResult, so a later result replaces an earlier one.
 */
package app.ordersystem

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import com.soldalin.menu.activity.OrderManageActivity
import com.soldalin.menu.bean.OrderPanelsEntity

class OrderManagePresenter : BaseViewModel<OrderManageActivity>() {
    val orderPanelsResult =
        MutableLiveData<Resource<List<OrderPanelsEntity.ListBean.ChildrenBean>>>()
    private val repository by lazy { OrderPanelsRepository() }

    override fun loadData() {

    }

    fun loadOrderPanels(businessType: Int) {
        repository.fetchOrderPanels(businessType, orderPanelsResult)
    }
}
