/*
 * Chat info item carrying a lambda that fills a ChatInfoListBinding when bound.
 */
package app.chat.info

import app.binding2.ChatInfoListBinding
import com.ch999.imoa.chat.common.model.data.item.BaseChatInfoData

class ChatInfoCustomItem(val binder: (ChatInfoListBinding) -> Unit) : BaseChatInfoData()
