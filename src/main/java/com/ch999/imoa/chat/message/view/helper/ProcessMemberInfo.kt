/*
 * Fills in member level data for customer-to-staff conversations. Items whose target passes
 * isTargetBlocked reuse levels already cached in loader.memberLevels. The remaining items have
 * their stripped target ids joined into one request. The returned levels are cached, written onto
 * matching items, and those rows are redrawn.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.common.ErrorReporter
import app.util5.getInt
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import im.bridge.ImFacade

internal class ProcessMemberInfo(
    private val items: List<MessageConversationItemData>,
    private val loader: MessageConversationLoader,
) {

    suspend operator fun invoke() {
        ErrorReporter.report("开始检查会话列表中专属客服的会员信息")
        val needGet = items.mapNotNull {
            val data = it.conversationData
            var need = false
            if (data.typeIsCustomerToStaff) {
                if (ImFacade.isTargetBlocked(data.targetId)) {
                    // The same stripped-id-as-Int key is used when caching results below.
                    val key = ImFacade.stripTargetNamePrefix(data.targetId).getInt()
                    if (loader.memberLevels.indexOfKey(key) >= 0) {
                        ErrorReporter.report("是专属客服，但是已经有会员信息了，直接赋值，$data")
                        it.memberLevelData = loader.memberLevels[key]
                    } else {
                        need = true
                    }
                } else {
                    ErrorReporter.report("是专属客服，但是 targetId 不正确，$data")
                }
            }
            // Keeps only cache misses; other conversation types and targets failing
            // isTargetBlocked are dropped.
            return@mapNotNull if (need) {
                it
            } else {
                null
            }
        }
        ErrorReporter.report("会话中有 ${needGet.size} 条专属客服没有会员信息")
        // With nothing to fetch, no request or notification happens.
        if (needGet.isEmpty()) {
            return
        }
        // For example, misses with stripped ids 101 and 205 send "101,205".
        val last = needGet.joinToString(",") { ImFacade.stripTargetNamePrefix(it.conversationData.targetId) }
        val result = loader.messageRepository.getMemberLevelInfo(last)
        result.onSuccess {
            // A success without a user map stops here, with no caching or redraw.
            val data = it.user ?: return@onSuccess
            data.forEach { (k, v) ->
                loader.memberLevels.put(k.getInt(), v)
                // Scans all items rather than only needGet, so every row with that target receives
                // the level.
                items.forEach { item ->
                    if (ImFacade.stripTargetNamePrefix(item.conversationData.targetId) == k) {
                        item.memberLevelData = v
                    }
                }
            }
            ErrorReporter.report("加载 ${data.size} 条专属客服会员信息完成，通知会话变更")
            loader.notifyItemChanged {
                it.conversationData.typeIsCustomerToStaff &&
                    data.containsKey(ImFacade.stripTargetNamePrefix(it.conversationData.targetId))
            }
        }
    }
}
