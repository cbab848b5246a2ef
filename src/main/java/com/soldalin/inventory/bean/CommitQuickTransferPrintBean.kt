package com.soldalin.inventory.bean

/**
 * Defaults to one copy and newFlag false; the string fields accept null.
 */
data class CommitQuickTransferPrintBean(
    //打印数量 有回收进库的单据
    var count: Int = 1,
    //打印列表
    var client: String? = "",
    //有回收进库的单据 是否是publish新增
    var newFlag: Boolean = false,
    //有回收进库的单据 库位id 用于非新增单据的配置打印字段
    var selectedAreaId: String? = ""
)
