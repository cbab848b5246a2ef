package com.soldalin.inventory.bean

/** 采购单列表的一行. */
class PurchasingListBean {
    var title: String? = null
    var channel: String? = null
    var price: String? = null
    var number: String? = null
    var submitTime: String? = null
    var orderId: LabelValue? = null
    var button: LabelValue? = null

    class LabelValue {
        var label: String? = null
        var value: String? = null
    }
}
