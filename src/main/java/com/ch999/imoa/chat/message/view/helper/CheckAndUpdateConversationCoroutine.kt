/*
 * Copies the remote draft and id, keeps the later view time, then rewrites every stored field.
 */
package com.ch999.imoa.chat.message.view.helper

import com.ch999.im.model.data.IMConversationData
import im.bridge.ImFacade

internal suspend fun MessageConversationLoader.checkAndUpdateConversationCoroutine(local: IMConversationData, remote: IMConversationData) {
    local.draft = remote.draft
    // 保留较晚的浏览时间
    local.lastViewedMsgTime = Math.max(local.lastViewedMsgTime, remote.lastViewedMsgTime)
    // The write below is keyed by the remote id.
    local.id = remote.id
    ImFacade.updateConversationAllFields(local.id, local)
}
