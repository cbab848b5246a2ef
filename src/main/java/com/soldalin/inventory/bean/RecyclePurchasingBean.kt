package com.soldalin.inventory.bean

/**
 * 采购中型号选择数据
 */
data class RecyclePurchasingBean(
    val name: String? = null, //商品型号名称
    val detailId: String? = null, //采购中商品详情Id
    val count: Int = 0, //采购中商品数量
    val unCount: Int = 0, // 未清点数量
    val skuId: String? = null, //Sku Id
    var isExpand: Boolean = true, //是否打开分组
    var isSelected: Boolean = false, //是否选中
    val infoList: List<RecyclePurchasingInfoBean>? = null, //已排除重复的该商品已配置sku和颜色信息
    val seriesList: MutableList<String> = ArrayList() //颜色集合（从详情中拿出颜色添加到list中）
)
