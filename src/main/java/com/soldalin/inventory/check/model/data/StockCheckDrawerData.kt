/*
 * Describes one row of the stock check filter drawer: its text, chosen value or values, function
 * type and hint, with itemStyle reported as the MultiItem view type so subclasses choose a layout.
 */
package com.soldalin.inventory.check.model.data

import app.recycler.item.MultiItem

open class StockCheckDrawerData(
    var title: String? = null,
    var label:String? =null,
    var value:String?=null,
    var valueList:List<String>?=null,//多选
    var funType:Int=0,
    var hint:String?=null,
    var isMul:Boolean =false,
    var itemStyle:Int= ITEM_STYLE_ONE
): MultiItem {
    override val itemType: Int get() {
        return itemStyle
    }

    companion object{
        /**
         * funType takes one of these codes; its default of 0 matches none of them.
         */
        const val FUN_TYPE_PRODUCT_CLASSIFY = 1 //商品分类
        const val FUN_TYPE_BRAND = 2 //商品品牌
        const val FUN_TYPE_PRODUCT_TYPE = 3 //商品型号
        const val FUN_TYPE_SALE_STATE = 4 //在售状态
        const val FUN_TYPE_STOCK_CLASSIFY = 5 //库存分类
        const val FUN_TYPE_STOCK_STATE = 6 //库存状态
        const val FUN_TYPE_STOCK_TYPE = 7 //库存类型

        const val ITEM_STYLE_ONE = 1
        const val ITEM_STYLE_TWO = 2
    }


}
