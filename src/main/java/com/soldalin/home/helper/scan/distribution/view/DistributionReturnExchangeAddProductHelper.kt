/*
 * Specializes the base scan-add helper for return and exchange products. Scanned codes are looked
 * up through DistributionScanAddProductRepository together with specialUserId. Results are shown
 * through a ReturnExchangeProductBinder that is built with this helper and exposed as the adapter.
 * On submit it stops with a dialog if the selected items span more than one specialUserId;
 * otherwise it hands off to the base submit.
 */
package com.soldalin.home.helper.scan.distribution.view

import androidx.appcompat.app.AppCompatActivity
import com.soldalin.home.helper.scan.BaseScanAddProductHelper
import com.soldalin.home.helper.scan.distribution.model.data.ReturnExchangeProductData
import com.soldalin.home.helper.scan.distribution.model.repository.DistributionScanAddProductRepository
import com.soldalin.home.helper.scan.model.data.ScanAddProductParam
import dialog.DefaultDialogHelper
import returnexchange.adapter.ReturnExchangeProductBinder
import app.scan.ScanAddProductHelperDependency

class DistributionReturnExchangeAddProductHelper(
    activity: AppCompatActivity,
    dependency: ScanAddProductHelperDependency,
    param: ScanAddProductParam,
) : BaseScanAddProductHelper<ReturnExchangeProductData>(activity, dependency, param) {
    companion object

    private val stateHolder = ReturnExchangeProductBinder(this)

    private val repository = DistributionScanAddProductRepository()

    /**
     * Parsed once, on first use, from the raw JSON parameter, then passed along with every product
     * search.
     */
    val specialUserId: String by lazy {
        param.rawJsonParam.optString("specialUserId")
    }

    override val adapter: ReturnExchangeProductBinder
        get() = stateHolder

    override suspend fun searchProducts(code: String) =
        repository.getReturnExchangeProduct(code, specialUserId)

    override fun submitSelection() {
        // All selected products must belong to the same distribution customer
        if (items.isNotEmpty() && items.map { it.specialUserId }.toSet().size > 1) {
            DefaultDialogHelper.showDialogWithTwoButtons(activity, "存在不是同一分销客户的订单商品")
            return
        }
        super.submitSelection()
    }
}
