/*
 * Sets up the internal consulting chat helper with the shared chat components and parameter
 * provider, and also implements IMBaseRepository.
 */
package com.ch999.imoa.chat.chat.view.helper.type

import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.imoa.chat.common.model.repository.IMBaseRepository

import java.util.concurrent.atomic.AtomicBoolean

import chat.ui.ChatComponents

/**
 * 内部会诊
 */
class ChatInternalConsultingHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider
) :
    ChatBaseParamHelperWithHelpers(helpers, paramProvider), IMBaseRepository {

    private val initialized = AtomicBoolean(false)

}
