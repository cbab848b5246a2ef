package com.soldalin.inventory.funcmodule.fixedassets.model.data

/**
 * 我的资产设置数据
 *
 * @property needSelectStatus 添加/修改资产时，是否需要选择资产状态
 */
data class FixedAssetSettingData(
    val needSelectStatus: Boolean
)
