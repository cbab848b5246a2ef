package com.ch999.imoa.chat.search.model.data

import paging.PageResult

/**
 * 消息分页搜索结果
 */
class SearchMessageResultData : PageResult<SearchMessageResultItemData>()
