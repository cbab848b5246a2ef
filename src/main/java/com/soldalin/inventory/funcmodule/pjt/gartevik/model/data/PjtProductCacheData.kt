/*
 * Holds a nullable list of PjtProductData records as one value.
 */
package com.soldalin.inventory.funcmodule.pjt.gartevik.model.data

data class PjtProductCacheData(
    //子项目记录列表
    val list:List<PjtProductData>?
)
