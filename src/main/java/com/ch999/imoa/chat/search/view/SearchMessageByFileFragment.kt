package com.ch999.imoa.chat.search.view

/**
 * 搜索群消息文件
 */
class SearchMessageByFileFragment : SearchMessageListFragment(::SearchMessageByFileHelper)
