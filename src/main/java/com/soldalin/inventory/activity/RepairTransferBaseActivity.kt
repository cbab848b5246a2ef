/*
 * Binds repair-transfer screens to RepairTransferViewModel and declares three callbacks that each
 * concrete screen must implement: one for the transfer list page, one for an order scan lookup and
 * one for an order commit. Each callback receives a BaseObserverData wrapper.
 */
package com.soldalin.inventory.activity

import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean
import com.soldalin.inventory.viewmodel.RepairTransferViewModel

abstract class RepairTransferBaseActivity: InventoryBaseActivity<RepairTransferViewModel>() {

    override fun getViewModelClass(): Class<RepairTransferViewModel> = RepairTransferViewModel::class.java

    abstract fun getTransferListResult(result: BaseObserverData<PagingBean<RepairTransferListBean>>)

    abstract fun onOrderScanResult(result: BaseObserverData<RepairTransferDetailBean>)

    abstract fun onCommitOrderResult(result: BaseObserverData<String>)

}
