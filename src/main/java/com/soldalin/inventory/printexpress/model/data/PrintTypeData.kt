package com.soldalin.inventory.printexpress.model.data

/**
 * 打印类型数据Bean
 */
data class PrintTypeData(
    var clients: List<PrintClientData>?,
)
