/*
 * Abstract base for repair-transfer screens. It fixes the view model class to
 * RepairTransferViewModel and declares three callbacks that subclasses implement. Each callback
 * takes a Resource: a paged transfer list, a confirmation string, or transfer details.
 */
package app.inventory.scan

import app.common.mvvm.Resource
import app.inventory.viewmodel.RepairTransferViewModel
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.activity.BaseScanGunActivity
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean

abstract class RepairTransferBaseActivity: BaseScanGunActivity<RepairTransferViewModel>() {
    override fun getViewModelClass(): Class<RepairTransferViewModel> {
        return RepairTransferViewModel::class.java
    }
    abstract fun loadTransferList(result: Resource<PagingBean<RepairTransferListBean>>)

    abstract fun confirmTransfer(result: Resource<String>)

    abstract fun loadTransferDetail(result: Resource<RepairTransferDetailBean>)
}
