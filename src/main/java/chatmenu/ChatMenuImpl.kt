/*
 * Concrete ChatMenu backed by its own list, where every add method and the divider and spacer
 * factories delegate to ChatMenuDefaults. The two action factories build the chat row types
 * ChatInfoActionData and ChatInfoCenterActionData. Because the defaults call back through this
 * instance, a subclass that overrides a factory also changes what the add methods and buildMenu
 * produce.
 */
package chatmenu

import android.view.View
import app.recycler.item.SpaceItem
import com.ch999.imoa.chat.common.model.data.item.ChatInfoActionData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoCenterActionData

open class ChatMenuImpl : ChatMenu {

    /**
     * One list for the whole instance; buildMenu clears it, so callers keeping an earlier result
     * see it change.
     */
    override val list = mutableListOf<Any>()

    override fun addActionItem(
        title: CharSequence,
        content: CharSequence?,
        onClickListener: View.OnClickListener?
    ): Boolean {
        return ChatMenu.ChatMenuDefaults.addInfoActionItem(this, title, content, onClickListener)
    }

    override fun addCenterAction(
        title: CharSequence,
        onClickListener: View.OnClickListener?
    ): Boolean {
        return ChatMenu.ChatMenuDefaults.addCenterActionItem(this, title, onClickListener)
    }

    override fun addDivider(): Boolean {
        return ChatMenu.ChatMenuDefaults.addDividerItem(this)
    }

    override fun addItem(item: Any): Boolean {
        return ChatMenu.ChatMenuDefaults.addItemToList(this, item)
    }

    override fun addGroup(build: () -> Unit) {
        ChatMenu.ChatMenuDefaults.addGroupItems(this, build)
    }

    override fun createInfoAction(
        title: CharSequence,
        content: CharSequence?,
        onClickListener: View.OnClickListener?
    ): Any {
        // The content text is stored as desc and may be null.
        return ChatInfoActionData(
            title = title,
            desc = content,
            onClickListener = onClickListener
        )
    }

    override fun createCenterAction(
        title: CharSequence,
        onClickListener: View.OnClickListener?
    ): Any {
        return ChatInfoCenterActionData(
            title = title,
            onClickListener = onClickListener
        )
    }

    override fun createDivider(): SpaceItem {
        return ChatMenu.ChatMenuDefaults.createDividerData(this)
    }

    override fun createSpacer(): SpaceItem {
        return ChatMenu.ChatMenuDefaults.createSpacerData(this)
    }

    /**
     * The builder runs with this menu as receiver, so it can call addActionItem, addGroup and the
     * others directly.
     */
    open fun buildMenu(build: ChatMenu.() -> Unit): MutableList<Any> {
        return ChatMenu.ChatMenuDefaults.buildMenu(this, build)
    }
}
