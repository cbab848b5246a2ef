package com.soldalin.inventory.funcmodule.fixedassets.model.data

/**
 * 我的资产列表筛选数据
 *
 * @property types 资产状态
 */
data class FixedAssetListScreenData(
    val types: List<FixedAssetScreenData>?
)
