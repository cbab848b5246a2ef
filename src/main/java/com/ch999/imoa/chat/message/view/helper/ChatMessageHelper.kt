/*
 * Wires the message page's helpers together and routes bus events to them. Construction order
 * matters: the adapter callback and the conversation loader are built first because the data
 * helper takes both as arguments. Their lambdas reach the data helper only when they are invoked,
 * which happens after every property has been set. The init block registers this object on a
 * lifecycle-bound bus, so onPostEvent receives Message2 events and maps each code to a reload,
 * refresh or scroll on the loader or the data helper.
 */
package com.ch999.imoa.chat.message.view.helper

import androidx.lifecycle.LifecycleOwner
import app.binding2.MainPageBinding
import app.bus.Message2
import com.squareup.otto.Subscribe
import app.chat.common.ErrorReporter
import app.statistics2.StatisticsManager
import app.util4.AppUtils
import com.ch999.imoa.helper.debug.MessageDebugHelper
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment

class ChatMessageHelper(
    override val fragment: FragmentHelperFragment<MainPageBinding>
) : FragmentHelper<MainPageBinding>(fragment) {

    /**
     * Its reload hook calls back into reloadData, so actions taken from list items end in
     * dataHelper.reloadMessages.
     */
    private val adapterCallback = MessageAdapterCallbackImpl(
        fragment,
        reloadData = { reloadData() },
        getInternalConsultingConversation = { dataHelper.findInternalConsultingConversation() }
    ).also {
        it.onFinish()
    }

    /**
     * unreadProvider reads the total of the data helper's unread counts each time it is called, so
     * the view always gets the current figure.
     */
    private val messageViewHelper = MessageViewHelper(
        fragment,
        reloadData = { reloadData() },
        unreadProvider = { dataHelper.getUnreadCounts().getTotal() }
    ).also {
        it.onFinish()
    }

    private val conversationLoader: MessageConversationLoader = MessageConversationLoader(
        fragment,
        onGetConversationList = { list -> dataHelper.onConversationsLoaded(list) },
        notifyConversationChanged = { predicate -> dataHelper.notifyItemsMatching(predicate) }
    )

    /**
     * This must stay below adapterCallback and conversationLoader, because both are passed in here
     * and would still be null if declared later.
     */
    private val dataHelper: MessageDataHelper = MessageDataHelper(
        fragment,
        adapterCallback,
        conversationLoader
    ).also {
        it.onFinish()
    }

    init {
        // Registering binds this helper to the fragment through the provider, so the @Subscribe
        // method below receives posted Message2 events.
        LifecycleBusProvider(fragment, this).register()
        // created only for its side effects
        MessageDebugHelper(fragment)
    }

    override fun onReady() {
        super.onReady()
        AppUtils.checkNotificationPermission(activity)
    }

    @Subscribe
    fun onPostEvent(a: Message2?) {
        // A null event yields a null code, which matches no branch, so the event is ignored; codes
        // not listed fall through in the same way.
        when (a?.getCode()) {
            20005 -> {
                ErrorReporter.report("${ownerClassName} 收到消息事件，开始处理")
                dataHelper.onNewMessageEvent(a)
            }

            20006 -> {
                ErrorReporter.report("${ownerClassName} 收到重置会话未读数量事件")

                val payload = a.getPayload()

                // The payload is passed on only if it is a Long; a payload of any other type, or
                // none at all, reaches reloadConversationByCid as null.
                conversationLoader.reloadConversationByCid(payload as? Long)
            }

            20009 -> {
                conversationLoader.loadConversations()
            }

            20014 -> {
                ErrorReporter.report("${ownerClassName} 收到撤回 rt，开始处理会话")

                conversationLoader.onReceiveRTRecall(a.getTag())
            }

            30005 -> {
                ErrorReporter.report("${ownerClassName} 收到群头像变化，重新加载会话")

                conversationLoader.loadConversations()
            }

            30012 -> {
                dataHelper.loadMessageList()
            }

            30013 -> {
                ErrorReporter.report("${ownerClassName} 收到会话变化，重新加载会话")

                conversationLoader.loadConversations()
            }

            30014 -> {
                val tag = a.getTag()

                ErrorReporter.report("${ownerClassName} 收到 rt refreshGroupInfo, groupId=$tag")

                // The tag is logged and then passed unchanged as the conversation to refresh.
                conversationLoader.refreshConversation(tag)
            }

            30015 -> {
                dataHelper.scrollToFirstUnread()
            }
        }
    }

    /**
     * This is the single reload entry point, used by the lambdas handed to the adapter callback
     * and the view helper.
     */
    fun reloadData() {
        dataHelper.reloadMessages()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        StatisticsManager.trackFragmentEvent(fragment)
    }
}
