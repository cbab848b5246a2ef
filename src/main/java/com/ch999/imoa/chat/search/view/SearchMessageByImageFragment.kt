package com.ch999.imoa.chat.search.view

/**
 * 搜索群消息图片
 */
class SearchMessageByImageFragment : SearchMessageListFragment(::SearchMessageByImageHelper)
