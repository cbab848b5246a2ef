/*
 * Input-tip search query with keywords and city, plus mutable city limiting and paging.
 */
package com.ch999.lib.map.core.data

data class InputTipsQuery @JvmOverloads constructor(val keywords: String="",var city:String="") {
    /** 是否只搜索指定城市内的POI*/
    var cityLimit = true
    var pageNum=1
    var pageSize=20
}
