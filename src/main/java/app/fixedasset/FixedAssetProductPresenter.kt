package app.fixedasset

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetProductListData
import com.soldalin.inventory.funcmodule.fixedassets.model.repository.FixedAssetRepository
import com.soldalin.inventory.funcmodule.fixedassets.view.activity.FixedAssetScreenActivity

/**
 * 固定资产产品类型 Presenter
 *
 * 继承 [BaseViewModel]，持有 View 引用
 * 封装产品列表查询，API 调用委托给 [FixedAssetRepository]
 * 结果写入 productData，供 View 观察
 */
class FixedAssetProductPresenter : BaseViewModel<FixedAssetScreenActivity>() {

    private val repository = FixedAssetRepository()

    // 产品列表数据
    private var productData: MutableLiveData<Result<FixedAssetProductListData>> =
        MutableLiveData<Result<FixedAssetProductListData>>()

    override fun loadData() {
        // 产品数据由 fetchProducts() 触发加载
    }

    /**
     * 获取固定资产产品列表
     */
    fun fetchProducts() {
        repository.getFixedAssetProduct(productData)
    }

    /**
     * 获取产品数据（供 Activity 观察）
     */
    fun getProductData(): MutableLiveData<Result<FixedAssetProductListData>> {
        return productData
    }
}
