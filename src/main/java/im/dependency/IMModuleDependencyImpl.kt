/*
 * Connects the chat module to the host app. It supplies the chat navigator and a contact search
 * repository, fills conversation list rows, resolves users from the contact cache, and routes taps
 * on system messages. Group conversations, and rows without user data, are drawn from the
 * conversation's own name and avatar. One-to-one rows are converted to contacts users so they can
 * show staff name, department and position. Cache entries become IM users through UserDataMapper.
 */
package im.dependency

import android.os.Bundle
import android.view.View
import app.binding2.SwipeMenuItemBinding
import app.chat.RouterUtils
import app.chat.common.ChatNavigator
import app.chat.di.ChatDependency
import app.contacts.config.ContactCacheConfig
import app.contacts.select.SelectContactRepositoryImpl
import app.ui2.AvatarLoaderDelegate
import app.android.util.DensityUtils
import app.util5.setTextOrHide
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData
import com.ch999.imoa.chat.select.ContactSearchService
import com.ch999.lib.common.provider.JiujiContextProvider
import im.bridge.ImFacade
import im.bridge.ImServiceProvider
import router.Router

class IMModuleDependencyImpl : ChatDependency, ImServiceProvider {

    override val chatNavigator: ChatNavigator = RouterUtils
    /**
     * Because this is a getter, each read creates a new repository instead of sharing one.
     */
    override val selector: ContactSearchService
        get() = SelectContactRepositoryImpl()

    override fun onConversationClicked(
        menuItem: SwipeMenuItemBinding, item: MessageConversationItemData
    ) {
        val userData = item.messageUserData
        // Group chats of any kind, and rows whose user data is missing, fall back to the
        // conversation fields.
        if (item.conversationData.typeIsAnyGroupChat || userData == null) {
            val conversation = item.conversationData
            menuItem.titleView.text = conversation.name
            AvatarLoaderDelegate.bindAvatarWithName(
                menuItem.avatarView,
                conversation.avatar,
                conversation.name,
                DensityUtils.dpToPx(44),
                conversation.cid
            )
            // Only the status view is hidden in this branch; the badge view keeps whatever state
            // it had.
            menuItem.statusView.visibility = View.GONE
        } else {
            val data = UserDataMapper.toContactsUserData(userData)
            // Produces a bracketed suffix only when the display string is non-empty. For example,
            // department "Sales" gives "Name(Sales)", while a null department gives just "Name".
            val department = buildString {
                val departmentName = data.depart?.departDisplayString ?: ""
                if (departmentName.isNotEmpty()) {
                    append("(")
                    append(departmentName)
                    append(")")
                }
            }.orEmpty()

            menuItem.titleView.text = "${data.staffName}$department"

            AvatarLoaderDelegate.bindAvatarWithName(
                menuItem.avatarView,
                data.avatar,
                data.staffName,
                DensityUtils.dpToPx(44),
                ImFacade.stripTargetNamePrefix(data.staffId)
            )
            menuItem.statusView.setTextOrHide(data.workPosition)
            menuItem.badgeView.visibility = View.GONE
        }
    }

    /**
     * Returns null when the id is not found in the cache.
     */
    override suspend fun getUserMobileFromContactCache(fromUserId: Int): String? {
        return ContactCacheConfig.getContactById(fromUserId)?.mobile
    }

    override suspend fun getUserDataFromContactCache(id: Int): IMUserData? {
        // Non-positive ids return null without querying the cache.
        if (id <= 0) {
            return null
        }
        val data = ContactCacheConfig.getContactById(id)
        return if (data != null) {
            UserDataMapper.toIMUserData(data)
        } else {
            null
        }
    }

    override fun onMessageClicked(item: MessageItemData) {
        val bundle = Bundle().also {
            // The lists read it as an int; a null type stores none (the list's default).
            item.type?.let { type -> it.putInt("msgType", type) }
            it.putString("msgTitle", item.title)
        }
        // Type 4 opens the announcement list. Every other type, including null, opens the
        // notification list. Both routes use the same extras and the application context.
        when (item.type) {
            4 -> {
                Router.Builder()
                    .path("app/native/messageAnnouncementList")
                    .extras(bundle)
                    .context(JiujiContextProvider.getApplication())
                    .navigate()
            }

            else -> {
                Router.Builder()
                    .path("app/native/messageNotificationList")
                    .extras(bundle)
                    .context(JiujiContextProvider.getApplication())
                    .navigate()
            }
        }
    }
}
