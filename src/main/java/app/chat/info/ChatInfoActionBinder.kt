/*
 * Binds plain action rows with the shared action layout and no extras.
 */
package app.chat.info

import com.ch999.imoa.chat.common.model.data.item.ChatInfoActionData

class ChatInfoActionBinder : ChatInfoActionBaseBinder<ChatInfoActionData>(ChatInfoActionData::class.java)
