/*
 * Inventory-product variant of the helper. It shows scans with BackLabelInventoryAdapter and sends
 * each query and print to the repository's inventory calls. All list, duplicate and loading
 * handling comes from the base class.
 */
package elnovo.helper

import app.adapter5.BackLabelInventoryAdapter
import app.inventory.scan.BaseScanActivity
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoCommitResult
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoInventoryProductData
import app.binding4.RecyclerViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 库存商品背标打印辅助类实现
 */
class InventoryProductElnoVoHelper(
    activity: BaseScanActivity,
    binding: RecyclerViewBinding
) : BaseElnoVoHelper<ElnoVoInventoryProductData>(activity, binding) {

    /**
     * Holds the scanned inventory products that commitProducts later passes to printProducts.
     */
    override val adapter:  BaseQuickAdapter<ElnoVoInventoryProductData, *> = BackLabelInventoryAdapter()


    override suspend fun queryProduct(code: String): Result<ElnoVoInventoryProductData> {
        return repository.queryInventoryProduct(code)
    }

    /**
     * Receives the adapter's full list, newest scan first.
     */
    override suspend fun printProducts(products: List<ElnoVoInventoryProductData>): Result<ElnoVoCommitResult> {
        return repository.printInventoryProducts(products)
    }
}
