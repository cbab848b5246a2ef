package app.chat.group

import app.chat.info.ChatInfoActionBinder
import app.chat.info.ChatInfoActionWithImageBinder
import app.chat.info.ChatInfoCenterActionBinder
import app.chat.info.ChatInfoCustomBinder
import app.chat.info.ChatInfoDescBinder
import app.chat.info.ChatInfoGenericBinder
import app.chat.info.ChatInfoSwitchBinder
import app.chat.info.ChatInfoUserListBinder
import app.multitype.DefaultMultiTypeAdapter

/**
 * 聊天详情委托器
 */
class GroupChatDelegates : DefaultMultiTypeAdapter() {

    /**
     * This registers one binder for each kind of chat detail row. A new row type needs its binder
     * added here.
     */
    init {
        addProvider(ChatInfoUserListBinder())
        // The image row's data is also an action row's: its binder goes first, as the first match wins.
        addProvider(ChatInfoActionWithImageBinder())
        addProvider(ChatInfoActionBinder())
        addProvider(ChatInfoCenterActionBinder())
        addProvider(ChatInfoDescBinder())
        addProvider(ChatInfoSwitchBinder())
        addProvider(ChatInfoGenericBinder())
        addProvider(ChatInfoCustomBinder())
    }

}
