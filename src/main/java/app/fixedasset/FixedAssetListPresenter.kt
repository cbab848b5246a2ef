/*
 * Presenter for the fixed-asset list fragment. The fragment calls fetchList with its query map,
 * and the repository's callback hands the result to onListLoaded or the error to onLoadFailed.
 * loadData is empty, so nothing loads until fetchList is called.
 */
package app.fixedasset

import app.common.mvvm.BaseViewModel
import app.net.callback.NoOpCallback
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetListData
import com.soldalin.inventory.funcmodule.fixedassets.model.repository.FixedAssetRepository
import com.soldalin.inventory.funcmodule.fixedassets.view.fragment.FixedAssetFragment

/**
 * 固定资产列表页 Presenter
 *
 * 继承 [BaseViewModel]，持有 View 引用
 * 封装固定资产列表查询，API 调用委托给 [FixedAssetRepository]
 * 回调结果通过 [getView] 安全回调给 View
 */
class FixedAssetListPresenter : BaseViewModel<FixedAssetFragment>() {

    private val repository: FixedAssetRepository by lazy { FixedAssetRepository() }

    override fun loadData() {
        // 列表数据由 fetchList(map) 触发加载
    }

    /**
     * 获取固定资产列表
     * @param map 请求参数
     */
    fun fetchList(map: Map<String, Any?>) {
        repository.getFixedAssetList(map, object : NoOpCallback<FixedAssetListData>() {
            override fun onSuccess(result: FixedAssetListData) {
                // When the view has been detached, both outcomes are silently discarded.
                view?.onListLoaded(result)
            }

            override fun onError(e: Throwable) {
                view?.onLoadFailed(e)
            }
        })
    }
}
