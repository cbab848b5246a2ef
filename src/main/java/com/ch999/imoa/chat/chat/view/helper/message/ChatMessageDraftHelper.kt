/*
 * Serves the conversation draft as a LabelProvider label. Reads come straight from
 * conversationData. Writes launch an IO coroutine on lifecycleScope that saves the draft through
 * ImFacade for targetUidOrGroupId, so a write returns before it is stored.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import androidx.lifecycle.lifecycleScope
import im.bridge.ImFacade
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelper
import chat.message.LabelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatMessageDraftHelper(paramProvider: ChatParamProvider) :
    ChatBaseParamHelper(paramProvider),
    LabelProvider {

    override fun getLabel(): String? {
        return conversationData?.draft
    }

    override fun setLabel(label: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            ImFacade.updateConversationDraft(targetUidOrGroupId, label)
        }
    }
}
