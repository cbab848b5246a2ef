package com.soldalin.inventory.funcmodule.fixedassets.model.data

/**
 * 我的资产列表筛选数据
 * @property name 名称
 * @property type 编码
 * @property select 是否选中
 */
data class FixedAssetScreenData(
    val name: String?,
    val type: String?,
    var select: Boolean
)
