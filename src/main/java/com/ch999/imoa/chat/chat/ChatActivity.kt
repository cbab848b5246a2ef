/*
 * Hosts a chat screen on top of IMChatBaseActivity and forwards its base-class hooks to a set of
 * helper objects. Every helper shares one ChatSession, an inner object that reaches the activity's
 * message list, adapter, input panel and loading dialog, and holds per-chat state such as the
 * conversation, user info and group data. Peer messages pass a call-invite filter before base
 * handling, sends go through ChatMessageSendHelper, and new messages are inserted at index 0 of
 * the list. Fields are built in declaration order during construction, so session comes first and
 * chatDependency comes after the helpers it reads.
 */
package com.ch999.imoa.chat.chat

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.bus.Message2
import app.chat.ui.ChattingListAdapter
import chat.ui.ChatComponents
import chat.ui.ChatViewHelper
import com.torvinor.bauhinia.activity.IMChatActivityDependency
import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.torvinor.bauhinia.adapter.ImChattingListBaseAdapter
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBQuote
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.view.IMChatViewHelperBase
import com.torvinor.im.IMMessage
import com.torvinor.im.IMService
import com.ch999.im.imui.kulakeyboard.data.AppBean
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.view.helper.ChatCompatHelper
import com.ch999.imoa.chat.chat.view.helper.ChatEventHelper
import com.ch999.imoa.chat.chat.view.helper.ChatLauncherHelper
import com.ch999.imoa.chat.chat.view.helper.ChatLifecycleHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatFileSendHelperImpl
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageActionHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageDraftHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageHandler
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageLoader
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageQuoteHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageSateHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageSendHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatMessageUnreadHelper
import com.ch999.imoa.chat.chat.view.helper.message.ChatRTMessageHandler
import com.ch999.imoa.chat.chat.view.helper.type.ChatCustomerHelper
import com.ch999.imoa.chat.chat.view.helper.type.ChatGroupHelper
import com.ch999.imoa.chat.chat.view.helper.type.ChatInternalConsultingHelper
import com.ch999.imoa.chat.chat.view.helper.type.ChatOrderHelper
import com.ch999.imoa.chat.chat.view.helper.type.DefaultChatInitDataHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatMentionMemberHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatMenuHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatSoftKeyboardHelper
import com.ch999.imoa.chat.chat.view.helper.view.ChatUIHelper
import com.ch999.imoa.chat.chat.view.helper.view.DefaultChatAddViewHelper
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.squareup.otto.Subscribe
import chat.message2.CallMessageObserver
import chat.message.LabelProvider
import chat.message.MessageListener
import chat.message.RTMessageListener
import chat.message.ReadStateListener
import java.io.File
import keyboard.KeyboardPanel
import app.loading.DialogController
import app.loading.ProgressDialogController
import com.alibaba.fastjson.JSONObject
import app.chat.common.ErrorReporter
import res.ViewIds
import app.chat.message.ChatMessageSender
import app.tip.TipActions
import app.res3.ToastHelper

/**
 * Implements DialogController by passing showLoading and dismissLoading to the session's progress
 * dialog, and ChatComponents by exposing the helper fields marked override.
 */
class ChatActivity : IMChatBaseActivity(),
    DialogController,
    ChatComponents {
    var chatAdapter: ChattingListAdapter? = null
    /**
     * Must be initialized before every helper below, since each one receives it in its
     * constructor; a property declared later would still be null when an earlier initializer reads
     * it.
     */
    val session = ChatSession()
    override val addViewHelper: TipActions = DefaultChatAddViewHelper(this, session)
    override val mentionMemberHelper = ChatMentionMemberHelper(session)
    override val messageLoader = ChatMessageLoader(session)
    override val messageQuoteHelper = ChatMessageQuoteHelper(this, session)
    override val launcherHelper = ChatLauncherHelper(this, session)
    override val messageSendHelper = ChatMessageSendHelper(this, session)
    val menuHelper = ChatMenuHelper(this, session)
    /**
     * Some helpers have onFinish() called right at construction, which runs before onCreate, so
     * the activity's views do not exist yet at that point.
     */
    override val unreadHelper = ChatMessageUnreadHelper(this, session).apply { onFinish() }
    override val uiHelper = ChatUIHelper(this, session).apply { onFinish() }
    override val customerHelper = ChatCustomerHelper(session)
    private val orderHelper = ChatOrderHelper(this, session)
    private val internalConsultingHelper = ChatInternalConsultingHelper(this, session)
    override val groupHelper = ChatGroupHelper(this, session).apply { onFinish() }
    override val initDataHelper = DefaultChatInitDataHelper(this, session)
    override val softKeyboardHelper = ChatSoftKeyboardHelper(this, session).apply { onFinish() }
    private val messageActionHelper = ChatMessageActionHelper(this, session)
    private val compatHelper = ChatCompatHelper(session).apply { onFinish() }
    private val lifecycleHelper = ChatLifecycleHelper(this, session).apply { onFinish() }
    private val lifecycleBusProvider = LifecycleBusProvider(this).apply { register() }
    override val fileSendHelper = ChatFileSendHelperImpl(this, session)
    private val eventHelper = ChatEventHelper(this, session)
    /**
     * Bundles the send, read-state, draft and message handlers that the base class gets through
     * getDependency(). It is declared after messageSendHelper and groupHelper because its
     * initializers read them, and inside the object stateHelper must come before rtMessageHandler
     * for the same reason.
     */
    private val chatDependency: IMChatActivityDependency = object : IMChatActivityDependency {
        private val sender: ChatMessageSender = messageSendHelper
        private val stateHelper: ReadStateListener = ChatMessageSateHelper(session)
        private val ftMessageSendHelper: LabelProvider = ChatMessageDraftHelper(session)
        // Receives stateHelper plus a callback that reloads group detail data; the lambda looks up
        // groupHelper only when it is invoked, not when the handler is built.
        private val rtMessageHandler: RTMessageListener = ChatRTMessageHandler(
            this@ChatActivity,
            session,
            stateHelper,
            { groupHelper.reloadGroupDetailData() }
        )
        private val messageHandler: MessageListener = ChatMessageHandler(
            this@ChatActivity,
            session
        )

        override val extraMessageHandler: MessageListener
            get() = messageHandler

        override val extraRTMessageHandler: RTMessageListener
            get() = rtMessageHandler

        override val messageDraftHelper: LabelProvider
            get() = ftMessageSendHelper

        override val messageSender: ChatMessageSender
            get() = sender

        override val messageStateHelper: ReadStateListener
            get() = stateHelper
    }

    override fun dismissLoading() {
        session.dismissLoading()
    }

    override fun getAppBeanList(): ArrayList<AppBean> {
        return menuHelper.getAppBeans()
    }

    override fun showLoading() {
        session.showLoading()
    }

    /**
     * The base-class hook for reading launch data is handed entirely to initDataHelper.
     */
    override fun initBundle() {
        initDataHelper.startInit()
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        eventHelper.onPostEvent(postEvent)
    }

    /**
     * The base class sees the result first, then menuHelper gets the same request code, result
     * code and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        menuHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun initChatView() {
    }

    override fun getChatViewHelper(): IMChatViewHelperBase {
        // A new ChatViewHelper is built on every call, and the view with id chatLayout must be a
        // RelativeLayout or the cast throws ClassCastException.
        return ChatViewHelper(session, findViewById<View>(ViewIds.chatLayout) as RelativeLayout)
    }

    /**
     * Wraps long presses on list items so messageActionHelper receives the adapter position and
     * the pressed view.
     */
    override fun getItemLongClickListener(): ImChattingListBaseAdapter.ContentLongClickListener {
        return object : ImChattingListBaseAdapter.ContentLongClickListener() {
            override fun onContentLongClick(position: Int, view: View) {
                messageActionHelper.onItemLongClick(position, view)
            }
        }
    }

    /**
     * The top bar is set up only after super.onCreate has run the base class's own creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showNoticePopup = false
        uiHelper.initTopBar()
    }

    override fun dealPopupRt(args: JSONObject) {
    }

    /**
     * The base listener setup runs first, then the long-press listener is attached using the same
     * app bean list.
     */
    override fun initKeyBoardBarListener(mAppBeanList: ArrayList<AppBean>) {
        super.initKeyBoardBarListener(mAppBeanList)
        compatHelper.setupLongPressListener(mAppBeanList)
    }

    /**
     * New messages go to index 0 of mMsgList, so the list is held newest-first. When
     * checkAddTimeBase returns true, an extra insertion at 0 is signalled first, so a message that
     * opens a new time block produces two notifyItemInserted(0) calls.
     */
    override fun addMsgToList(msg: IMessage, needToBottom: Boolean) {
        if (checkAddTimeBase(msg)) {
            chatAdapter?.notifyItemInserted(0)
        }
        mMsgList.add(0, msg)
        chatAdapter?.notifyItemInserted(0)
        if (needToBottom) {
            mChatViewHelper?.setToBottom(false)
            // With needToBottom, the view jumps to the bottom at once, and the session then
            // scrolls the last item into place again after a 500 ms delay posted on the list view.
            mChatViewHelper?.getListView()?.postDelayed({ session.scrollLastItemToBottom() }, 500L)
        }
    }

    override fun dealQueueRankRt(args: String) {
    }

    override fun getExpenseBillsInfo(ids: List<Long>) {
    }

    override fun getComplainInfo(ids: String) {
    }

    override fun getOrderInfo(jsonStr: String) {
    }

    override fun getProductInfo(type: String, ids: String) {
    }

    override fun showWaitDialog(
        content: String,
        tips: String,
        extra_content: String
    ) {
    }

    override fun showEvaluateDialog(msg: IMessage) {
    }

    override fun resignToNewConversation(content: Text) {
    }

    override fun closeCustomerServiceChat() {
    }

    override fun showBottonMenu(welcomeInfoBean: IMWelcomeInfoBean?) {
    }

    override fun dealEvaluatedRt(args: String) {
    }

    override fun changeToVoice(view: View) {
        menuHelper.onMoreButtonClick(view)
    }

    override fun onAppClick(appBean: AppBean) {
        menuHelper.invokeAppClick(appBean)
    }

    override fun recordDialogShowAndDismiss(isShow: Boolean, dialog: Dialog?) {
        // 当录音管理器显示或隐藏对话框时发回此方法
    }

    /**
     * Any state other than STATE_CONNECTED, including null, is reported as a connection failure.
     */
    override fun onConnectState(state: IMService.ConnectState?) {
        if (state == IMService.ConnectState.STATE_CONNECTED) {
            ErrorReporter.report("im 服务连接成功")
        } else {
            ErrorReporter.report("im 服务连接失败")
        }
    }

    override fun onPeerMessage(msg: IMMessage, isSyncing: Boolean) {
        // Messages taken by the filter are not passed on to the base handling
        if (msg.content != null) {
            // Only messages with content are converted and checked. A call invite returns here so
            // the base class never processes it, while messages without content go straight to
            // super.
            val message = IMessage.changeToIMessage(msg)
            if (CallMessageObserver.isCallInvite(message)) {
                return
            }
        }
        super.onPeerMessage(msg, isSyncing)
    }

    override fun sendFileMsg(file: Uri) {
        messageSendHelper.sendFileFromUri(file)
    }

    override fun sendVideoMsg(imageFile: String, videoFile: String, duration: Int, isUri: Boolean) {
        messageSendHelper.sendVideoMessage(imageFile, videoFile, duration, isUri)
    }

    override fun recordFinish(myRecAudioFile: File?, duration: Int) {
        messageSendHelper.sendLocalFile(myRecAudioFile, duration)
    }

    override fun createBubbleView(msg: IMessage, v: View) {
    }

    override fun sendTextMsg(mcgContent: String) {
        messageSendHelper.sendTextMessage(mcgContent)
    }

    override fun checkAndCreateConversation() {
        messageSendHelper.checkAndCreateConversation()
    }

    override fun sendImageMsg(file: Uri, isTakePhoto: Boolean, isBatch: Boolean) {
        messageSendHelper.sendMediaFromUri(file, isTakePhoto, isBatch)
    }

    /**
     * The helper sees the text before the base class builds and sends the message, and the base
     * result is returned unchanged.
     */
    override fun sendMessageContent(content: Text): IMessage {
        messageSendHelper.onTextSent(content)
        return super.sendMessageContent(content)
    }

    override fun onSendButtonClick() {
        // Reads the current input text, which is null when inputPanel or its edit field is absent,
        // and hands it to sendTextMessageWithQuoteChecking.
        messageSendHelper.sendTextMessageWithQuoteChecking(inputPanel?.etChat?.getText()?.toString())
    }

    override fun getDependency(): IMChatActivityDependency {
        return chatDependency
    }

    override fun getKeyboardListener(): KeyboardPanel.KeyboardListener {
        // The soft-keyboard helper also serves as the keyboard panel listener.
        return softKeyboardHelper
    }

    override fun initListViewListener() {
        uiHelper.setupScrollListener()
    }

    override fun sendEventByCreateAdnSendMessage() {

    }

    override fun notifyAdapter() {
        // IM callbacks (a send's ACK) come on the IM service's thread.
        runOnUiThread { chatAdapter?.notifyDataSetChanged() }
    }

    /**
     * Custom dialog requests are shown as a toast rather than a dialog.
     */
    override fun showCustomDialog(msg: String) {
        ToastHelper.show(msg)
    }

    /**
     * Holds shared state and callbacks that are passed to the helpers. Because it is an inner
     * class, its members reach the activity's message list, adapter and views directly.
     */
    inner class ChatSession : ChatParamProvider {
        /**
         * Reads the activity getter declared below; that property has no backing field, so it
         * already returns the activity even though it is declared later.
         */
        private val loadingController = ProgressDialogController(activity)
        override var peerUserInfo: IMUserInfo? = null
        override var conversation: Conversation? = null
        override var selfUserInfo: IMUserInfo? = null
        override val isRefreshMode: Boolean = false
        override var isSearching: Boolean = false
        override var isLoadingLater: Boolean = false
        override var groupData: IMGroupData? = null
        override var assistantType: Int = 0
        /**
         * Each assignment also sets whether smartRefreshLayout may load more, using the same
         * value; the layout is left untouched while it is null.
         */
        var refreshing: Boolean = false
            set(value) {
                field = value
                smartRefreshLayout?.setEnableLoadMore(field)
            }
        override var internalDialogueType: String = "staff_chat"
        var userName: String = ""
        var ownerType: String = "mine"
        var autoScroll = true
        var hasTopTip: Boolean = true
        var realtimeEnabled: Boolean = true

        /**
         * Stores nothing itself: reads and writes go to the activity's chatAdapter, so the helpers
         * and the activity always share one adapter.
         */
        override var chatAdapter: ChattingListAdapter?
            get() = this@ChatActivity.chatAdapter
            set(value) {
                this@ChatActivity.chatAdapter = value
            }

        override val activity: IMChatBaseActivity
            get() = this@ChatActivity

        /**
         * Prefers the base class's groupDetailData, reduced to its id and name, and falls back to
         * groupData only when that is null; groupData may itself be null.
         */
        val groupInfo: IMGroupData?
            get() {
                val data = groupDetailData
                return if (data != null) {
                    SimpleIMGroupData(data.groupId, data.groupName)
                } else {
                    groupData
                }
            }

        override fun onReadStateRequested(msg: IMessage) {
            this@ChatActivity.launcherHelper.openReadState(msg)
        }

        fun dismissTips() {
            this@ChatActivity.addViewHelper.dismissTip()
        }

        fun removeTip() {
            this@ChatActivity.addViewHelper.removeBottomTip()
        }

        override fun onQuoteClick(msg: IMessage, item: EBQuote) {
            this@ChatActivity.messageQuoteHelper.onQuoteClick(msg, item)
        }

        override fun onMessageRead(msg: IMessage) {
            this@ChatActivity.unreadHelper.onMessageRead(msg)
        }

        override fun setConversationName(name: String) = setChatTitle(name)

        override fun removeMessage(msg: IMessage) {
            // Removes the message by equality, then requests a full refresh through notifyAdapter,
            // which runs on the UI thread.
            mMsgList.remove(msg)
            notifyAdapter()
        }

        override fun updateMessage(msg: IMessage) {
            // indexOf returns -1 for a message not in the list, and then nothing is reported;
            // otherwise only that row is redrawn.
            val index = mMsgList.indexOf(msg)
            if (index >= 0) chatAdapter?.notifyItemChanged(index)
        }

        // Called too when the input bar opens a panel (ChatSoftKeyboardHelper.onPanelTypeChanged),
        // so it puts the soft keyboard away and leaves the panel chosen showing.
        override fun dismissPanels() {
            keyboardHelper?.hideKeyboard()
        }

        override fun clearInput() {
            // Does nothing when inputPanel or its edit field is null.
            inputPanel?.etChat?.setText("")
        }

        override fun refreshMessages() = initDataHelper.reloadMessageData()

        override fun loadEarlierMessages() = messageLoader.loadEarlierOnScroll()

        override fun loadLaterMessages() = messageLoader.loadLaterMessages()

        /**
         * Loading requests from the activity and from the session both go through this one
         * progress dialog controller.
         */
        override fun dismissLoading() {
            loadingController.dismissLoading()
        }

        override fun showLoading() {
            loadingController.showLoading()
        }
    }
}
