package com.soldalin.inventory.funcmodule.pjt.gartevik.model.repository

import net.ellazo.ApiConfig
import com.soldalin.inventory.funcmodule.pjt.gartevik.model.data.PjtProductData
import http.HttpClient
import com.google.gson.reflect.TypeToken

class PjtGarteVikRepository :ApiConfig(){

    companion object{
        const val SEARCH_TYPE_BACK_LABEL = "4"
        const val SEARCH_TYPE_STOCK_ID = "1"
    }

    /**
     * 搜索产品
     */
    suspend fun keywordSearchProduct(keyword:String): Result<List<PjtProductData>> {
        // The keyword is sent in the query as "kw", not as a header. The TypeToken keeps the List
        // element type that erasure would otherwise drop.
        return HttpClient.getAsType<List<PjtProductData>>(host + "/small-oa/recover/recover-stock/pjtGoodsSearch/v1",
            object : TypeToken<List<PjtProductData>>(){}.type)
            .setQuery("kw",keyword)
            .executeAsync()
    }

    /**
     * 扫码查找产品
     */
    suspend fun scanSearchProduct(code:String):Result<PjtProductData>{
        return HttpClient.postAs(PjtProductData::class.java,host + "/small-oa/recover/recover-stock/pjtGoodsScan/v1")
            .setParam("code",code)
            .executeAsync()
    }

    /**
     * 提交代购
     */
    suspend fun submitBuy(list:List<String>):Result<Any>{
        // All stock ids go in one list-valued "stockIds" parameter, so only ids are submitted, not
        // whole products.
        return HttpClient.postAs(Any::class.java,host + "/small-oa/recover/opt/pjt-record/consignment/v1")
            .setParam("stockIds",list)
            .executeAsync()
    }

    /**
     * 验证手机可添加性
     */
    suspend fun validateAddProduct(data:PjtProductData):Result<Any>{
        // Only the stock id is sent, as a query parameter, and it is nullable here.
        return HttpClient.getAs(Any::class.java,host + "/small-oa/recover/recover-stock/pjtGoodsVerify/v1")
            .setQuery("stockId",data.stockId)
            .executeAsync()
    }
}
