package com.soldalin.inventory.funcmodule.fixedassets.model.data

/**
 * 添加资产商品查询结果
 *
 * @property resultData 查询到的结果
 */
data class FixedAssetProductListData(
    val resultData: List<FixedAssetProductData>?
)
