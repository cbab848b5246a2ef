/*
 * Derives a conversation key by passing the conversation's targetId through
 * ImFacade.stripTargetNamePrefix.
 */
package app.chat

import com.ch999.im.model.data.IMConversationData
import im.bridge.ImFacade

fun IMConversationData.getConversationKey(): String {
    return ImFacade.stripTargetNamePrefix(targetId)
}
