package com.soldalin.inventory.bean

/** 入库结果: the order head and each goods row with what was ordered, stored and left. */
class PurchasingResultBean {
    var title: String? = null
    var region: String? = null
    var idName: String? = null
    var channel: String? = null
    var goodsList: List<GoodsListBean>? = null

    class GoodsListBean {
        var name: String? = null
        var serialNumber: String? = null
        var procurement: String? = null //采购数量
        var storage: String? = null //入库数量
        var noStorage: String? = null //未入库数量
        var inPrice: String? = null
    }
}
