package com.soldalin.inventory.bean

/**
 * 多公司选择区域 model
 */
data class MultiCompanyAreaData(
    val companyName: String, //公司名
    val tenantId: String, //公司
    val areaData: MutableList<AreaListBean>, //区域
)
