package com.ch999.imoa.chat.chat.view.helper.type

import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers

import chat.ui.ChatComponents

/**
 * 订单聊天页面的 Helper
 */
class ChatOrderHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider
) :
    ChatBaseParamHelperWithHelpers(helpers, paramProvider)
