package com.ch999.imoa.chat.search.model.data

/**
 * 搜索消息结果分组标题
 */
data class SearchMessageTitleData(val title: CharSequence?)
