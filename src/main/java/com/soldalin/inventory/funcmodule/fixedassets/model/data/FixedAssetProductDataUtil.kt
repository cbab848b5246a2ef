/*
 * Holds the category tree lists in one shared singleton; clear resets selectItems and allItems but
 * leaves uiItems untouched.
 */
package com.soldalin.inventory.funcmodule.fixedassets.model.data

/**
 * 添加新资产tree数据获取工具
 * @property selectItems 添加新资产tree选中数据
 */

object FixedAssetProductDataUtil {
    var allItems: List<FixedAssetProductData>? = null

    var selectItems: List<FixedAssetProductData>? = null

    var uiItems: List<FixedAssetProductData>? = null

    fun clear(){
        selectItems = null
        allItems = null
    }
}
