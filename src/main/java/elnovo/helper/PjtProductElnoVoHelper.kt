/*
 * Pjt-product variant of the helper. It shows scans with BackLabelProductAdapter and sends each
 * query and print to the repository's Pjt calls. Scan handling, duplicate checks and committing
 * all come from the base class.
 */
package elnovo.helper

import app.adapter5.BackLabelProductAdapter
import app.inventory.scan.BaseScanActivity
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoCommitResult
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoPjtProductData
import app.binding4.RecyclerViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 拍机堂商品背标打印辅助类实现
 */
class PjtProductElnoVoHelper(
    activity: BaseScanActivity,
    binding: RecyclerViewBinding
) : BaseElnoVoHelper<ElnoVoPjtProductData>(activity, binding) {

    /**
     * Its data is the list that commitProducts passes to printProducts.
     */
    override val adapter: BaseQuickAdapter<ElnoVoPjtProductData, *> = BackLabelProductAdapter()

    override suspend fun queryProduct(code: String): Result<ElnoVoPjtProductData> {
        return repository.queryPjtProduct(code)
    }

    override suspend fun printProducts(products: List<ElnoVoPjtProductData>): Result<ElnoVoCommitResult> {
        // Receives the adapter's full list, newest scan first.
        return repository.printPjtProducts(products)
    }
}
