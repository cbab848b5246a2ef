/*
 * Groups the option lists for each filter kind; every list is nullable and defaults to null, so an
 * absent kind stays null rather than empty. Category options use CategoryOptionData, while every
 * other list uses StockCheckFilterBean.
 */
package com.soldalin.inventory.check.model.data

import com.ch999.soldalin.base.bean.CategoryOptionData

data class StockCheckFilterData(

    val stockCheckSearchType: MutableList<StockCheckFilterBean>? = null,

    val stockCheckSearchType2: MutableList<StockCheckFilterBean>? = null,

    val recoverySearchTypeEnum: MutableList<StockCheckFilterBean>? = null,

    val sampleType: MutableList<StockCheckFilterBean>? = null,

    val cateId: MutableList<CategoryOptionData>? = null, // 商品分类

    val brands: MutableList<StockCheckFilterBean>? = null, // 商品品牌

    val saleState: MutableList<StockCheckFilterBean>? = null,

    val stockCategoryEnum: MutableList<StockCheckFilterBean>? = null,

    val stockStates: MutableList<StockCheckFilterBean>? = null,

    val orderDetailTypeList: MutableList<StockCheckFilterBean>? = null,

    ) {

}
