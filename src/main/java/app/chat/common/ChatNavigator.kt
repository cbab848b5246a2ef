/*
 * Declares the chat navigation operations that screens call: opening a URI, starting a group or
 * one-to-one chat by id, uid or username, opening a conversation by id or data object, and showing
 * a confirm dialog with callbacks.
 */
package app.chat.common

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.ch999.im.model.data.IMConversationData

interface ChatNavigator {
    fun openUri(uri: Uri)
    fun startGroupChat(targetId: String, targetName: String, conversationId: Long? = null)
    fun startChatByTargetUid(targetUid: Long?, conversationType: Int?, conversationId: Long? = null)
    fun startChatByTargetName(username: String, conversationType: Int?)
    /**
     * Overload for callers without a conversation type; it forwards a fixed type of 1.
     */
    fun startChatByTargetName(username: String) = startChatByTargetName(username, 1)
    fun openConversation(conversationId: String)
    fun openConversationData(conversationData: IMConversationData)
    fun showConfirmDialog(
        target: AppCompatActivity, content: String,
        confirmCallback: () -> Unit, cancelCallback: () -> Unit
    ): Boolean
}
