package com.soldalin.inventory.printexpress.model.data

/**
 * 寄取件
 */
data class ExpressAddressData(
    var expressTypeName: String? = "",
    var deliverCompany: String? = "",

    var expressChildTypeName: String? = "",
    var expressChildType: String? = "",

    var expressNo: String? = "",// 快递单号
    var insurancePrice: String? = "", //保价金额
)
