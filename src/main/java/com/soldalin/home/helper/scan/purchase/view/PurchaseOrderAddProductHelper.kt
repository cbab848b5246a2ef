/*
 * Connects the purchase-order product search to the shared scan add-product flow. Searches go
 * through PurchaseOrderRepository, using an area id taken from the launch parameters. Results are
 * shown through a ScanProductAdapter built around this helper.
 */
package com.soldalin.home.helper.scan.purchase.view

import adapter.ScanProductAdapter
import androidx.appcompat.app.AppCompatActivity
import app.scan.ScanAddProductHelperDependency
import com.soldalin.home.helper.scan.BaseScanAddProductHelper
import com.soldalin.home.helper.scan.model.data.ScanAddProductParam
import com.soldalin.home.helper.scan.purchase.model.data.PurchaseOrderProductData
import com.soldalin.home.helper.scan.purchase.model.repository.PurchaseOrderRepository

internal class PurchaseOrderAddProductHelper(
    activity: AppCompatActivity,
    dependency: ScanAddProductHelperDependency,
    param: ScanAddProductParam
) :
    BaseScanAddProductHelper<PurchaseOrderProductData>(activity, dependency, param) {

    /**
     * The value is read from rawJsonParam once, on first access, so later changes to rawJsonParam
     * are not seen.
     */
    val areaId: String by lazy { param.rawJsonParam.optString("areaId") }
    private val presenter = ScanProductAdapter(this)
    private val repository = PurchaseOrderRepository()

    /**
     * Returns the same adapter instance on every read.
     */
    override val adapter: ScanProductAdapter
        get() = presenter

    /**
     * The area id is passed along with each keyword search.
     */
    override suspend fun searchProducts(keyword: String): Result<List<PurchaseOrderProductData>> {
        return repository.getPurchaseOrderProductList(keyword, areaId)
    }

    companion object {

    }

}
