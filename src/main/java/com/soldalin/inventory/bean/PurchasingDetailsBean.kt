package com.soldalin.inventory.bean

/**
 * 采购单详情: the order head and its goods (bgoodsList: serial goods scanned by IMEI, sgoodsList:
 * goods counted by number).
 */
class PurchasingDetailsBean {
    var orderId: Long = 0
    var title: String? = null //订单标题
    var region: String? = null //分区名称
    var channel: String? = null //来源渠道
    var idName: String? = null //采购单号
    var tip: String? = null
    var enableAuxiliaryImei: Boolean = false
    var offImeiSwitch: Boolean = false
    var enableSN: Boolean = false
    var offSnSwitch: Boolean = false
    var auxiliaryImeiNumList: List<String>? = null
    var bgoodsList: ArrayList<ListBean>? = null
    var sgoodsList: ArrayList<ListBean>? = null

    /** One goods row of the order. */
    class ListBean {
        var purchaseDetailId: String? = null
        var purchaseTitle: String? = null
        var skuId: String? = null
        var mkcId: String? = null
        var name: String? = null
        var serialNumber: String? = null
        var barCode: String? = null
        var number: String? = null //采购数量
        var inPrice: String? = null
        var priceString: String? = null
        var productType: String? = null
        var imeiNum: Int = 0
        var needSN: Boolean = false
        var imeiList: ArrayList<String> = ArrayList()
        var scanCount: Int = 0
        var scanResult: ArrayList<String> = ArrayList()
        var scanImeiResult: ArrayList<ScanImeiResult> = ArrayList()
        var checked: Boolean = false
        var isDialogChecked: Boolean = false

        /** All of the ordered number is scanned. */
        val isScanFinish: Boolean
            get() = scanCount >= (number?.toIntOrNull() ?: 0)
    }
}
