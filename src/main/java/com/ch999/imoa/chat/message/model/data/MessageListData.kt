package com.ch999.imoa.chat.message.model.data

/**
 * The message groups of the message page; quickList holds the quick-menu entries.
 */
class MessageListData(val list: List<MessageItemData>?, val quickList: List<MessageItemData>?)
