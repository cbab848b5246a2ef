package com.soldalin.inventory.bean

import android.widget.TextView

//请购单商品数据edit
data class PurchasingSystemEditBean(
    var type: Int,//是否扫描imei：默认数据0默认，1是
    var scanImeiResult: List<ScanImeiResult>,//预生成利润信息
    var imeiResult: ScanImeiResult,//商品扫描的imei
    var imeiTv: TextView,//adapter imei1显示框如果更改商品，需要更改数据
    var imei2Tv: TextView?,//adapter imei2显示框如果更改商品，需要更改数据
    var imeiNum: Int,//商品数量
    var skuId: String? //需求规格id
)
