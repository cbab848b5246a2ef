/*
 * Models region data and restores the saved region from SpHelper. The stored JSON is parsed as a
 * single AreaData, not as the whole list.
 */
package com.ch999.soldalin.base.bean

import com.google.gson.Gson
import storage.SpHelper
import java.io.Serializable

/**
 * 地区数据
 */
data class AreaBean (
    val areaData: List<AreaData>,
) {
    data class AreaData (
        val area: String,
        var code: String,
        val name: String,
    ):Serializable
    companion object {
        // 获取地区
        fun getArea():AreaData?{
            // Returns null when nothing is saved under the key. Malformed JSON makes Gson throw
            // instead.
            val json = SpHelper.getString(
                "sp_key_area", null)
            return if (json != null){
                Gson().fromJson(json, AreaData::class.java)
            }else{
                null
            }
        }
    }
}
