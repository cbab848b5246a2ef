package com.soldalin.inventory.printexpress.model.data

/**
 * 快递信息提交类型
 */
data class SubmitExpressTypeData(
    // 是否使用快递
    var useExpress: Boolean = false,
    var address: ExpressAddressData? = null,
)
