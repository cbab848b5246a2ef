/*
 * Renames the conversation found by cid, keeping its target id, avatar and remark, and does
 * nothing for an unknown cid.
 */
package com.ch999.imoa.chat.common.model.repository

import im.bridge.ImFacade

internal suspend fun findAndUpdateConversationName(cid: Long, name: String) {
    val data = ImFacade.findConversationByCid(cid) ?: return
    ImFacade.updateConversationUserInfo(data, data.targetId, name, data.avatar, data.remark)
}
