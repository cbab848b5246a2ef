package com.ch999.imoa.chat.chat.view.helper

import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageLoader
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageQuoteHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageSendHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageUnreadHelper
import com.ch999.imoa.chat.chat.view.helper.type.ChatCustomerHelper
import com.ch999.imoa.chat.chat.view.helper.type.ChatGroupHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatMentionMemberHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatSoftKeyboardHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatUIHelper
import chat.ui.ChatComponents
import notice.ChatNoticeHelper
import panel.ChatPanelHelper
import status.ChatStatusHelper

/**
 * Base helper that also exposes the page's sub-helpers (e.g. [ChatMessageSendHelper])
 * for direct inter-helper calls, while still implementing [ChatParamProvider]
 * via the wrapped params provider.
 */
open class ChatBaseParamHelperWithHelpers(
    private val helpers: ChatComponents,
    paramProvider: ChatParamProvider
) : ChatBaseParamHelper(paramProvider),ChatComponents{

    /**
     * Each sub-helper getter forwards to the shared ChatComponents, so every helper built from the
     * same components gets the same instances. That is how helpers call one another, for example
     * getSendHelper() from ChatEventHelper. Nothing is created or cached in this class.
     */
    override fun getMentionMemberHelper(): ChatMentionMemberHelper {
        return helpers.getMentionMemberHelper()
    }

    override fun getUnreadHelper(): ChatMessageUnreadHelper {
        return helpers.getUnreadHelper()
    }

    override fun getPanelHelper(): ChatPanelHelper {
        return helpers.getPanelHelper()
    }

    override fun getSoftKeyboardHelper(): ChatSoftKeyboardHelper {
        return helpers.getSoftKeyboardHelper()
    }

    override fun getMessageLoader(): ChatMessageLoader {
        return helpers.getMessageLoader()
    }

    override fun getSendHelper(): ChatMessageSendHelper {
        return helpers.getSendHelper()
    }

    override fun getQuoteHelper(): ChatMessageQuoteHelper {
        return helpers.getQuoteHelper()
    }

    override fun getLauncherHelper(): ChatLauncherHelper {
        return helpers.getLauncherHelper()
    }

    override fun getUIHelper(): ChatUIHelper {
        return helpers.getUIHelper()
    }

    override fun getCustomerHelper(): ChatCustomerHelper {
        return helpers.getCustomerHelper()
    }

    override fun getStatusHelper(): ChatStatusHelper {
        return helpers.getStatusHelper()
    }

    override fun getGroupHelper(): ChatGroupHelper {
        return helpers.getGroupHelper()
    }

    override fun getNoticeHelper(): ChatNoticeHelper {
        return helpers.getNoticeHelper()
    }
}
