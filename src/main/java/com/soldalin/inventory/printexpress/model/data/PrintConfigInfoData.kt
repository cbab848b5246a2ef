package com.soldalin.inventory.printexpress.model.data

/**
 * 打印配置信息
 */
data class PrintConfigInfoData(
    var clientName: String? = "",
    var client: String? = "",
    var count: Int? = 1,
    var newFlag:Boolean  = false
)
