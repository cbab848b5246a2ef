package com.soldalin.inventory.funcmodule.fixedassets.model.callback

import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetListData

/**
 * 我的资产列表回调
 */
interface FixedAssetListener {
    /**
     * 获取到数据回调
     * @param fixedAssetData 资产列表数据
     */
    fun callbackData(fixedAssetData: FixedAssetListData)
}
