/*
 * One search hit, holding a message, the keyword that found it, its result type and a free-form
 * tag.
 */
package com.ch999.imoa.chat.search.model.data

import com.torvinor.bauhinia.db.IMessage

/**
 * 搜索结果条目
 */
data class SearchMessageResultItemData(
    val type: Int,
    val keyword: String?,
    val message: IMessage
) {

    var tag: Any? = null
}
