package com.soldalin.inventory.funcmodule.fixedassets.model.data

/**
 * 我的资产列表数据
 * @property id 资产id
 * @property name 资产名称
 * @property owner 资产owner
 */
data class FixedAssetData(
    val id: String? = null,
    val name: String? = null,
    val owner: String? = null
)
