/*
 * Handles quote replies in the chat screen: showing the quoted message above the input, and
 * jumping between a quoting message and the message it quotes. onQuoteClick looks for the quoted
 * message in messageList, loads it from the message loader if it is missing, scrolls to it and
 * marks it to blink. It then offers a "back to quoting message" bottom tip unless the quoting
 * message is still on screen. The tip is cleared by resetQuote, either when it is tapped and the
 * scroll back succeeds, or when a bind listener sees the quoting message bound again. quoteMessage
 * holds the pending reply target, and quoteCallback holds the one bind listener that is active.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import app.chat.ui.ChattingListAdapter
import app.chat.holder.BaseMessageHolder
import chat.ui.ChatComponents
import app.binding2.ImageLabelBinding
import app.chat.di.ChatServiceLocator
import ids.ViewIds
import app.keyboard.KeyboardHelper
import app.chat.common.ErrorReporter
import im.bridge.ImFacade
import app.res3.ToastHelper

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBQuote
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 引用回复辅助类。
 */
class ChatMessageQuoteHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider,
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider) {

    /** 当前要引用回复的消息 */
    private var quoteMessage: IMessage? = null

    /**
     * The bind listener currently registered on chatAdapter, kept so it can be removed before a
     * new one is added or when the tip is cleared.
     */
    private var quoteCallback: ChattingListAdapter.BindListener? = null

    /**
     * 点击引用消息时跳转到引用消息。
     */
    override fun onQuoteClick(msg: IMessage, item: EBQuote) {
        val quoteUUID = item.quoteUUID //被引用消息的UUID
        if (quoteUUID.isNullOrEmpty()) {
            return
        }
        findMessageOrQuery(
            { it.uuid == item.quoteUUID },
            { messageLoader.loadUntilUuid(quoteUUID) ?: emptyList() },
            { index ->
                chatAdapter?.setPendingBlinkPosition(index)
                // The visibility check on the quoting message runs in a later posted callback, not
                // in the same call as scrollToPosition.
                postDelayed(1L) {
                    scrollToQuoteMessage(msg)
                }
            }
        )
    }

    /**
     * Searches messageList first. On a miss it shows loading, runs queryDb on the IO dispatcher,
     * hands the result to messageLoader and enables loading later messages. It then searches again
     * and shows a toast if the message is still absent.
     */
    private fun findMessageOrQuery(
        finder: (IMessage) -> Boolean,
        queryDb: suspend () -> List<IMessage>,
        onSuccess: (index: Int) -> Unit,
    ) {
        findAndScrollToPosition(
            finder, onFound = onSuccess, onNotFound = {
                ErrorReporter.report("在消息列表中没有找到了目标消息，开始到数据库中查找")
                lifecycleScope.launch {
                    showLoading()
                    val queryDbScope = Dispatchers.IO
                    val queriedMessages = withContext(queryDbScope) {
                        queryDb()
                    }
                    messageLoader.setMessagesWithTimeBase(queriedMessages)
                    dismissLoading()
                    messageLoader.setLoadLaterEnabled(true)
                    findAndScrollToPosition(
                        finder,
                        onFound = onSuccess,
                        onNotFound = {
                            ToastHelper.show("已加载的消息中未找到引用消息")
                        }
                    )
                }
            }
        )
    }

    private fun findAndScrollToPosition(
        finder: (IMessage) -> Boolean,
        onFound: ((index: Int) -> Unit)?,
        onNotFound: (() -> Unit)?,
    ) {
        // 1. 找到消息index
        val index = messageList.indexOfFirst(finder)
        // indexOfFirst gives -1 when no message matches, which routes to onNotFound.
        if (index != -1) {
            // 2. 隐藏键盘
            KeyboardHelper.hideKeyboard(activity)
            ErrorReporter.report("在消息列表中找到了目标消息，跳转到 $index")
            // 3. 跳转
            scrollToPosition(index)
            onFound?.invoke(index)
        } else {
            onNotFound?.invoke()
        }
    }

    fun getQuoteMessage(): IMessage? {
        return quoteMessage
    }

    /**
     * 引用视图所在的容器
     */
    private fun getQuoteContainer(): ViewGroup? {
        // Returns null when the input panel or its binding is missing; every caller then stops
        // early.
        val menuFile = inputPanel?.getBinding()?.menuFile ?: return null
        return menuFile
    }

    fun removeQuoteView() {
        // quoteMessage is cleared even when there is no container to remove a view from.
        this.setQuoteMessage(null)
        val container = getQuoteContainer() ?: return
        val quoteView = container.findViewById<View>(ViewIds.quote_root)
        if (quoteView != null) {
            container.removeView(quoteView)
        }
    }

    /**
     * Removing the tip is deferred by a post. Unregistering and nulling the listener stops later
     * binds from resetting again.
     */
    private fun resetQuote() {
        postDelayed(1L) {
            addViewHelper.removeBottomTip()
        }
        chatAdapter?.removeBindListener(quoteCallback)
        quoteCallback = null
    }

    /**
     * 滚动到引用消息。
     * 跟滚动到要回复的消息都需要进行数据库查询。
     */
    private fun scrollToQuoterMessage(messageView: IMessage) {
        // Scrolls back to the message the user tapped; a null or empty uuid does nothing. Success
        // clears the tip.
        val messageId = messageView.uuid
        if (messageId.isNullOrEmpty()) {
            return
        }
        findMessageOrQuery(
            { it.uuid == messageId },
            { messageLoader.loadUntilUuid(messageId) ?: emptyList() },
            { resetQuote() }
        )
    }

    fun setQuoteMessage(quoteMessage: IMessage?) {
        this.quoteMessage = quoteMessage
    }

    /**
     * 显示被引用消息的发送者和简单消息内容。
     */
    fun showQuoteMessage(msg: IMessage) {
        // The user lookup runs in the activity's lifecycleScope. On failure nothing is shown and
        // quoteMessage stays as it was.
        activity.lifecycleScope.launch {
            val res = ChatServiceLocator.userInfoRepository
                .getUserInfoByUserUid(msg.sender)
            if (res.isSuccess) {
                showQuoteUserInfo(msg, res.getOrThrow())
            }
        }
    }

    /**
     * @param it 被引用消息
     * @param sender 被引用消息的发送者
     */
    private fun showQuoteUserInfo(it: IMessage, sender: IMUserInfo) {
        // quoteMessage is set before the container check, so the reply target is kept even when no
        // view can be shown.
        setQuoteMessage(it)
        val container = getQuoteContainer() ?: return
        val viewId = ViewIds.quote_root
        val existingView = container.findViewById<View>(viewId)
        // The existing view found by quote_root is reused, so repeated calls update one quote view
        // instead of adding more.
        val binding = if (existingView != null) {
            ImageLabelBinding.bind(existingView)
        } else {
            ImageLabelBinding.inflate(LayoutInflater.from(container.context), container, true).also { inflated ->
                inflated.root.id = viewId
            }
        }
        val nickname = sender.displayName
        // Example: sender "Ann" with summary "hi\nthere" gives "Ann：hi there".
        binding.label.text =
            "$nickname：" + ImFacade.getMessageSummary(it).replace('\n', ' ')
        // For a message that is not outgoing, the sender's formatted title is appended to the
        // input text.
        if (!it.isOutgoing) {
            inputPanel?.etChat?.text?.append(ImFacade.formatTitle(nickname))
        }
        binding.icon.setOnClickListener {
            removeQuoteView()
        }
        showSoftInput()
    }

    private fun scrollToQuoteMessage(messageView: IMessage) {
        // 消息列表中是否需要滚动到引用消息。只有引用消息时不显示的时候才需要回到引用消息
        val index = messageList.indexOfFirst {
            it.uuid == messageView.uuid
        }
        if (index != -1) {
            val layoutManager = linearLayoutManager
            if (layoutManager != null) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Example: index 5 with visible range 3..8 clears the tip and returns; index 10
                // goes on to show the tip.
                if (index in firstVisibleItem..lastVisibleItem) {
                    ErrorReporter.report("引用消息当前已显示，不需要显示回到引用消息，$index in $firstVisibleItem .. $lastVisibleItem")
                    resetQuote()
                    return
                }
            }
        }
        val quoteView = addViewHelper.addBottomTip("回到引用消息") {
            scrollToQuoterMessage(messageView)
        }
        // When no tip view is returned, no bind listener is registered.
        if (quoteView == null) {
            return
        }
        // The previous listener is removed first, so only one stays registered at a time.
        chatAdapter?.removeBindListener(quoteCallback)
        quoteCallback = object : ChattingListAdapter.BindListener {
            override fun onMessageBind(message: IMessage, holder: BaseMessageHolder, position: Int) {
                // Binding the quoting message means it is being shown again, so the tip is
                // removed.
                if (message.uuid == messageView.uuid) {
                    ErrorReporter.report("滚动到了引用消息，隐藏")
                    resetQuote()
                }
            }
        }
        chatAdapter?.addBindListener(quoteCallback)
    }
}
