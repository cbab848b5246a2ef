package com.soldalin.inventory.bean

/**
 * 回收商品已检数据
 */
data class RecycleProCheckBean(
    var area: String, //分区名称
    var areaId: String, //分区Id
    var checkTime: String, //盘点时间
    var checkUser: String, //盘点人
    var featureId: String, //商品特征Id
    var imei: String?, //imei
    var isCheck: Boolean, //是否已盘点
    var mkcId: String?,
    var price: String, //价格
    var productColor: String?, //商品颜色
    var productId: String, //商品主键id
    var productName: String?, //商品名称
    var recoverId: String, //回收商品sn
    var stockState: Int,//库存状态,0未知 ,2在库 4,出库
    var stockStateName: String, //库存状态名称
    var scanCount: Int = 1,
    var stockCategory: Int, //库存类型,0未知,1正常库存,2锁库存,3在途库存 4,待上架库存,5预占库存
    var stockCategoryName: String?)//库存类型(正常，锁库存，在途，待上架）
