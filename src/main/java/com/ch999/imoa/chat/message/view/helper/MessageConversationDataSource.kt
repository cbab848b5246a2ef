package com.ch999.imoa.chat.message.view.helper

import com.ch999.imoa.chat.message.model.data.MessageConversationData
import paging.HandlerPager
import paging.PageDataLoader

// 第一个构造参数取默认值
class MessageConversationDataSource(loader: PageDataLoader) : HandlerPager<MessageConversationData>(pageDataLoader = loader)
