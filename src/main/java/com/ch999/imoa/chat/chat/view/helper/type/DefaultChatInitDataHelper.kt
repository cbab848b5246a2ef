/*
 * Runs the chat screen's startup and restores state from the launching intent. startInit launches
 * one coroutine on lifecycleScope that does these steps in order: read intent extras, load the
 * user's own info, load group data or the other user's info, find the conversation, set up the
 * list, load messages, finish setup, and handle the actions the intent asked for. All steps read
 * and write fields held by the base helper, such as chatType, targetUid, groupId, locationMsgId,
 * conversation and messageDB. Each step relies on the values the earlier steps stored. A null from
 * readIntentExtras ends the sequence, and so does a failed lookup of the other user in a peer
 * chat.
 */
package com.ch999.imoa.chat.chat.view.helper.type

import androidx.lifecycle.lifecycleScope
import app.image.DiskCache
import app.chat.IMBundleHelper
import app.chat.IMMessageFactory
import chatinit.IntentDataHandler
import app.chat.di.ChatServiceLocator
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.entity.IMSignature
import com.blankj.utilcode.util.GsonUtils
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.imoa.chat.common.model.data.IMIntentData
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import app.common.showErrorIfFailed
import dialog.DefaultDialogHelper
import app.emoticon.EmoticonHelper
import chat.ui.ChatComponents
import im.bridge.ImBridge
import im.bridge.ImFacade
import router.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.ui.ChattingListAdapter
import logging.ChatLog
import preference.PreferenceUtil
import app.res3.ToastHelper
import app.util5.ActivityLauncher

/**
 * Adds startup and intent handling on top of the shared chat parameters and helpers from
 * ChatBaseParamHelperWithHelpers.
 */
class DefaultChatInitDataHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider), IntentDataHandler {

    /** Internal consulting is conversation type 3 (IMConversationData.typeIsInternalConsulting); normal groups are type 4. */
    private fun isInternalConsult(): Boolean = isGroupChat

    /**
     * Called last in startInit, after the message list is loaded and shown, so that pending
     * messages are appended to a populated list.
     */
    override fun handleIntentData(intentData: IMIntentData) {
        logRequestOrderInfo(intentData)
        sendPendingIntentText()
        sendPendingOrderMessage()
    }

    /**
     * Only logs. Nothing happens when requestOrderId is null or empty, and a null order type is
     * logged as an empty string.
     */
    fun logRequestOrderInfo(intentData: IMIntentData) {
        val requestOrderId = intentData.requestOrderId
        if (requestOrderId.isNullOrEmpty()) return
        val requestOrderType = intentData.requestOrderType
        ChatLog.d("intent 中需要请订单信息, ${requestOrderType ?: ""}, $requestOrderId")
    }

    fun sendPendingIntentText() {
        // A null intent gives null extras here, and IMBundleHelper's extension reads from those
        // nullable extras.
        val needSendMsg = with(IMBundleHelper) { activity.intent?.extras.getNeedSendMsg() }
        if (!needSendMsg.isNullOrEmpty()) {
            ChatLog.d("intent 中有需要发送的信息，直接发送：$needSendMsg")
            activity.sendTextMsg(needSendMsg)
        }
    }

    /**
     * Works only when the needSendMsgOrderId extra is non-empty. The order type and user id may
     * still be null and are passed into EBOrder as they are.
     */
    fun sendPendingOrderMessage() {
        val orderId = ActivityLauncher.getStringExtra(activity.intent, "needSendMsgOrderId")
        if (orderId.isNullOrEmpty()) return
        val orderType = ActivityLauncher.getStringExtra(activity.intent, "needSendMsgOrderType")
        val orderUserId = ActivityLauncher.getStringExtra(activity.intent, "needSendMsgOrderUserId")
        ChatLog.d("intent 中有需要发送的订单消息，直接发送($orderId, $orderType, $orderUserId)")
        val orderData = EBOrder(orderId, orderType)
        orderData.userId = orderUserId
        // The order message is built and sent 500 ms later, on the delayed path. After it is sent,
        // onMessageSent runs and the activity re-checks order and product messages.
        postDelayed(500L) {
            val needSendMsg = sendMessageContent(
                IMMessageFactory.buildTextMessage(
                    activity,
                    orderData,
                    conversationType,
                    targetUserInfo,
                    selfUserInfo,
                    groupId,
                    assistantType,
                    internalDialogueType
                )
            )
            onMessageSent(needSendMsg)
            activity.checkOrderAndProductMessageAndRefresh()
        }
    }

    /**
     * Scrolls to the loaded message whose local id matches locationMsgId. indexOfFirst returns -1
     * when that message is not among the displayed ones, and coerceAtLeast(0) turns that into 0,
     * so a missing id scrolls to the top, the same as the no-location branch.
     */
    fun scrollToMessage() {
        if (locationMsgId != 0L) {
            val index = getDisplayMessages()
                .indexOfFirst { it.msgLocalID.toLong() == locationMsgId }
                .coerceAtLeast(0)
            scrollToPosition(index)
        } else {
            scrollToPosition(0)
        }
    }

    fun checkUnreadAndShowFloatView() {
        // Only organisation group chats with known conversationData check for new messages. The
        // check runs on the IO dispatcher.
        if (!isOrgGroupChat) return
        val conversationData = this.conversationData ?: return
        lifecycleScope.launch(Dispatchers.IO) { unreadHelper.checkNewMessagesAndShowScrollToTopFloatView(conversationData) }
    }

    /**
     * Runs after initConversation, because conversationId is taken from the loaded conversation.
     * For peer chats it stores targetUid in the disk cache under "chat_run_uid" and resets
     * emoticon input on the chat text field.
     */
    override suspend fun setupChatView() {
        ChatLog.d("加载会话完成后初始化数据")
        if (isAnyPeerChat) {
            DiskCache.getInstance(activity).put("chat_run_uid", targetUid)
            EmoticonHelper.resetInput(inputPanel?.etChat)
            if (isServiceChat()) {
                ChatLog.d("专属客服请求常用语")
            }
        } else if (isInternalConsult()) {
            ChatLog.d("内部咨询请求评价历史数据")
        }
        // With no conversation found, or no rowid, conversationId becomes an empty string.
        conversationId = conversation?.rowid?.toString() ?: ""
        if (locationMsgId != 0L) {
            ChatLog.d("存在需要定位的消息 id，加载中间的数据")
        }
        mentionMemberHelper.initMentionSearch()

        // The adapter is attached to the chat view before being stored as chatAdapter, and the
        // list's item animator is cleared.
        val adapter = ChattingListAdapter(getParamProvider(),
            activity.longClickListener, fileSendHelper)
        chatViewHelper?.setChatListAdapter(adapter)

        recyclerView?.itemAnimator = null
        chatAdapter = adapter
        unreadHelper.checkConversationClearMentionInfo()
    }

    /**
     * Picks the message database and the lookup key by chat kind: groups use GroupMessageDB keyed
     * by groupId, peer chats use PeerMessageDB keyed by targetUid. The lookup runs on IO, and the
     * result may be null.
     */
    override suspend fun initConversation() {
        if (!isAnyPeerChat) {
            messageDB = GroupMessageDB.getInstance()
            val cv = withContext(Dispatchers.IO) {
                ImFacade.findConversationByCidCompat(groupId, chatType)
            }
            conversation = cv
            ChatLog.d("群聊会话加载完成 $conversation")
        } else {
            messageDB = PeerMessageDB.getInstance()
            val cv = withContext(Dispatchers.IO) {
                ImFacade.findConversationByCidCompat(targetUid, chatType)
            }
            conversation = cv
            ChatLog.d("单聊会话加载完成 $conversation")
        }
    }

    /**
     * Returns null to stop startInit. When the stored uid is 0 or the intent is null it also shows
     * a toast and finishes the activity. When an internal consult has no group id and no readable
     * login signature it shows a dialog instead and does not finish.
     */
    override fun readIntentExtras(): IMIntentData? {
        val currentUid = PreferenceUtil.getLong("currentUid")
        selfUid = currentUid
        if (selfUid == 0L) {
            ToastHelper.show("im 初始化失败, uid 为 0")
            activity.finish()
            return null
        }

        val intent = activity.intent
        if (intent == null) {
            ToastHelper.show("参数异常，没有 intent")
            activity.finish()
            return null
        }

        val intentExtras = intent.extras

        if (intentExtras != null) {
            ChatLog.d("intent 参数有：")
            for (key in intentExtras.keySet()) {
                // Every extra except the router's raw URL key is written to the log.
                if (key != Router.KEY_RAW_URL) {
                    ChatLog.d("\t" + key + "=" + intentExtras.get(key))
                }
            }
        }

        targetUid = with(IMBundleHelper) { intentExtras.getPeerUid() }
        targetUserName = with(IMBundleHelper) { intentExtras.getPeerUserName() }
        chatType = with(IMBundleHelper) { intentExtras.getConversationType() }
        groupId = with(IMBundleHelper) { intentExtras.getGroupId() }
        locationMsgId = with(IMBundleHelper) { intentExtras.getMessageLocalId() }
        // An unspecified chat type is inferred from whether a target user was given
        if (chatType == 0) {
            if (targetUid == 0L && targetUserName.isNullOrEmpty()) {
                chatType = 3
                ChatLog.d("chatType 为 0，手动将其设置为内部咨询 ${chatType}")
            } else {
                chatType = 1
                ChatLog.d("chatType 为 0，手动将其设置为单聊 ${chatType}")
            }
        }
        ChatLog.d("读取聊天参数: " +
                "chatType=${chatType}, " +
                "targetUid=${targetUid}, " +
                "targetUserName=${targetUserName}")
        // The base activity's single/group switch (peer uid or group id) follows the chat type.
        isSingle = isAnyPeerChat

        // assistantType is updated only when the intent carries salesAssistantIntentData. It is
        // logged only when it is non-zero, but it is assigned even when it is 0.
        val intentData = with(IMBundleHelper) { intentExtras.getIntentData() }
        intentData.salesAssistantIntentData?.let {
            if (it.assistantType != 0) {
                ChatLog.d("读取聊天助手参数: " +
                        "$it")
            }
            assistantType = it.assistantType
        }

        if (!isAnyPeerChat) {
            ChatLog.d("是群聊")
            if (isInternalConsult()) {
                ChatLog.d("是内部咨询")
                setChatTitle(ImBridge.token ?: "")
                // An internal consult with groupId 0 takes its id from the login signature JSON
                // stored in preferences. A parse exception is caught and treated the same as a
                // missing signature.
                if (groupId == 0L) {
                    val signature: IMSignature? = try {
                        GsonUtils.fromJson(PreferenceUtil.getString("imLoginSignature"),
                            IMSignature::class.java)
                    } catch (e: Exception) {
                        ChatLog.d("initExtra 失败 $e")
                        null
                    }
                    if (signature == null) {
                        ChatLog.d("initExtra 本地签名为 null")
                        DefaultDialogHelper.showDialogWithTwoButtons(activity, "initExtra 本地签名为 null")
                        return null
                    }
                    groupId = signature.groupId.toLong()
                    ChatLog.d("initExtra 从签名信息中读取到内部咨询 id 为 $groupId")
                }
            } else {
                ChatLog.d("不是内部咨询，是普通群聊")
                val groupName = with(IMBundleHelper) { intentExtras.getGroupName() }
                // A normal group builds its group data from the intent's groupId and group name,
                // and the title comes from that data's display name.
                groupData = SimpleIMGroupData(groupId.toString(), groupName)
                ChatLog.d("从 intent 读取 groupId=$groupId, groupName=$groupName")
                setChatTitle(groupData?.displayGroupName ?: "")
            }
        }
        return intentData
    }

    /**
     * intentData is not read here. When locationMsgId is set, messages load up to that local id;
     * otherwise the latest messages load, on IO. A null result leaves the list empty. The list
     * scrolls to the bottom only outside locate mode.
     */
    override suspend fun loadMessageDataWithLoading(intentData: IMIntentData?) {
        showLoading()

        val messages = ArrayList<IMessage>()
        val messagesTask =
            lifecycleScope.async(Dispatchers.IO) {
                if (locationMsgId != 0L) {
                    return@async messageLoader.loadUntilLocalId(locationMsgId)
                } else {
                    return@async messageLoader.loadLatest()
                }
            }
        val messageList = messagesTask.await()
        messageList?.let { messages.addAll(it) }

        messageLoader.setMessagesWithTimeBase(messages)
        if (!isLocateMode) {
            scrollLastItemToBottom()
        }

        dismissLoading()
    }

    override suspend fun loadSelfUserInfo() {
        // Only the cache lookup runs on IO: a failed request shows its error dialog, which needs the main thread.
        val self = withContext(Dispatchers.IO) { ChatServiceLocator.userCacheRepository.findAndMap(selfUid) }
        // On a cache miss it asks the repository. A failure shows its error through
        // showErrorIfFailed and leaves selfUserInfo as it was, and startup continues either way.
        run {
            if (self != null) {
                ChatLog.d("从 im 用户数据库获取了自己的用户信息 ${self.toSimpleString()}")
                selfUserInfo = self
            } else {
                ChatLog.d("请求自己的用户信息 uid=${selfUid}")
                val result = ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(selfUid, false)
                val selfInfo = result.showErrorIfFailed().getOrNull()
                if (selfInfo != null) {
                    ChatLog.d("获取自己的用户信息成功 ${selfInfo.toSimpleString()}")
                    selfUserInfo = selfInfo
                }
            }
        }
    }

    /**
     * Returns the inner result so startInit can stop on failure. A failure with targetUid 0 leaves
     * nothing to retry with, so it shows a toast and closes the screen. With a uid it shows a
     * dialog and keeps the screen.
     */
    override suspend fun loadTargetUserInfo(): Result<IMUserInfo> {
        val targetResult = loadTargetUserInfoInner()
        targetResult.getOrNull()?.let { onGetTargetUserInfo(it) }
        targetResult.exceptionOrNull()?.let { error ->
            if (targetUid == 0L) {
                ChatLog.d("请求用户信息失败，且没有 targetUid，finish $error")
                ToastHelper.show(error.localizedMessage)
                activity.finish()
            } else {
                DefaultDialogHelper.showDialogWithTwoButtons(
                    activity,
                    error.localizedMessage)
            }
        }
        return targetResult
    }

    /**
     * Checks the user cache by uid and name first. On a miss it shows loading and asks the
     * repository by uid when it is non-zero, otherwise by target name and chatType. Loading is
     * dismissed here only on failure; on success it stays up until a later dismissLoading, such as
     * the one at the end of loadMessageDataWithLoading.
     */
    suspend fun loadTargetUserInfoInner(): Result<IMUserInfo> {
        val targetUser = ChatServiceLocator.userCacheRepository.findAndMap(targetUid, targetUserName)
        if (targetUser != null) {
            ChatLog.d("从 im 用户数据库获取了的对方用户信息 ${targetUser.toSimpleString()}")
            return Result.success(targetUser)
        } else {
            ChatLog.d("请求对方的用户信息 uid=${targetUid}, userName=${targetUserName}")
            showLoading()
            val userInfoResult = if (targetUid != 0L) {
                ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(targetUid)
            } else {
                // A null targetUserName is sent as an empty string.
                ChatServiceLocator.userInfoRepository.getUserInfoByTargetName(targetUserName ?: "", chatType)
            }

            if (userInfoResult.exceptionOrNull() != null) {
                dismissLoading()
            }
            userInfoResult.getOrNull()?.let {
                ChatLog.d("获取对方的用户信息成功 ${it.toSimpleString()}")
            }
            return userInfoResult
        }
    }

    /**
     * Overwrites targetUid and targetUserName with the fetched values, so a chat opened by name
     * alone finds its conversation by the real uid in initConversation. The title uses the
     * non-empty customRemark extra when present and the user's display name otherwise.
     */
    override fun onGetTargetUserInfo(userInfo: IMUserInfo) {
        targetUserInfo = userInfo
        targetUid = userInfo.uid
        targetUserName = userInfo.userStaffIdWithPrefix
        ChatLog.d("onGetTargetUserInfo 赋值 targetUid=${targetUid}, targetUserName=${targetUserName}")
        uiHelper.titleHelper?.loadCurrentUserMobile()
        val customRemark = ActivityLauncher.getStringExtra(activity.intent, "customRemark")
        setChatTitle(
            customRemark.takeIf { !it.isNullOrEmpty() }
                ?: userInfo.displayName
        )

        // Only service chats bind the user info to the customer helper.
        if (isServiceChat()) {
            customerHelper.bindUserInfo(userInfo)
        }
    }

    /**
     * Runs after the first load. If no messages came back it starts loading earlier messages;
     * otherwise it runs the unread check, which only organisation groups act on.
     */
    override fun finishInit() {
        notifyAdapter()
        scrollToMessage()
        messageSendHelper.restorePendingFiles()
        if (messageList.isEmpty()) {
            ChatLog.d("消息列表为空，开始加载数据")
            messageLoader.refreshLoadEarlierMessages(null, true)
        } else {
            checkUnreadAndShowFloatView()
        }
        inputPanel?.hideTopBar()
    }

    /**
     * Passes null intent data and refreshes the adapter only after loading finishes, since both
     * calls run in order inside one coroutine.
     */
    override fun reloadMessageData() {
        lifecycleScope.launch {
            loadMessageDataWithLoading(null)
            notifyAdapter()
        }
    }

    /**
     * readIntentExtras must run first, because it sets chatType, and isAnyPeerChat and
     * isOrgGroupChat depend on it.
     */
    override fun startInit() {
        lifecycleScope.launch {
            val intentData = readIntentExtras() ?: return@launch
            loadSelfUserInfo()
            // Only organisation groups fetch group info here. Other group chats go straight to
            // loading the conversation.
            if (!isAnyPeerChat) {
                if (isOrgGroupChat) {
                    ChatLog.d("普通群，获取群信息")
                    groupHelper.initData()
                }
            } else {
                ChatLog.d("是单聊，请求对方用户信息, targetUid=${targetUid}, targetUserName=${targetUserName}")
                val userResult = loadTargetUserInfo()
                // A failed lookup of the other user stops startup before the conversation or any
                // messages load. loadTargetUserInfo has already shown a toast or dialog for it.
                if (userResult.exceptionOrNull() != null) {
                    return@launch
                }
            }

            initConversation()
            setupChatView()
            loadMessageDataWithLoading(intentData)
            finishInit()
            handleIntentData(intentData)
        }
    }
}
