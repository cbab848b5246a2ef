package com.ch999.imoa.chat.chat.view.helper

import com.ch999.imoa.chat.chat.ChatParamProvider
import chat.ui.ChatComponents

/**
 * Base helper that also exposes the page's sub-helpers (e.g. [ChatComponents.messageSendHelper])
 * for direct inter-helper calls, while still implementing [ChatParamProvider]
 * via the wrapped params provider.
 *
 * Each sub-helper forwards to the shared ChatComponents, so every helper built from the same
 * components gets the same instances. That is how helpers call one another, for example
 * messageSendHelper from ChatEventHelper. Nothing is created or cached in this class.
 */
open class ChatBaseParamHelperWithHelpers(
    private val helpers: ChatComponents,
    paramProvider: ChatParamProvider
) : ChatBaseParamHelper(paramProvider), ChatComponents by helpers
