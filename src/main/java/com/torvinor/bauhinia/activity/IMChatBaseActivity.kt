/*
 * Runs a chat screen for one peer or group conversation. It keeps an in-memory message list, fills
 * it from the local message database and from live IM callbacks, and sends text, real-time
 * commands and read receipts back through the IM service. onCreate inflates the layout and
 * registers this activity as an observer on the IM service. It then hands layout, list and input
 * wiring to subclass hooks in a fixed order. Every load path (newest page, a window around one
 * message, earlier or later pages) rebuilds or extends mMsgList, removes duplicates by UUID,
 * reports reads, flags stale unacknowledged sends and regenerates time separators. Subclasses own
 * rendering, dialogs, the lookups of order, product, complaint and expense details, and the send
 * flows for media.
 */
package com.torvinor.bauhinia.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.common.ConversationTypes
import app.chat.common.ErrorReporter
import app.emoticon.EmoticonHelper
import im.bridge.ImFacade
import keyboard.KeyboardPanel
import callback.EmoticonClickListener
import util.DensityUtil
import preference.PreferenceUtil
import com.torvinor.bauhinia.adapter.ImChattingListBaseAdapter
import com.torvinor.bauhinia.controller.IMAIMessageBinder
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.IMessageDB
import com.torvinor.bauhinia.db.message.EBBot
import com.torvinor.bauhinia.db.message.EBComplaints
import com.torvinor.bauhinia.db.message.EBCopyableExtra
import com.torvinor.bauhinia.db.message.EBEvaluate
import com.torvinor.bauhinia.db.message.EBExpenseBills
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.db.message.EBProduct
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Headline
import com.torvinor.bauhinia.db.message.MessageContent
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.message.TimeBase
import com.torvinor.bauhinia.entity.IMSignature
import com.torvinor.bauhinia.tools.ClipboardInterface
import com.torvinor.bauhinia.tools.IMStringUtil
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.bauhinia.tools.ImKitUtils
import com.torvinor.bauhinia.tools.swipeback.app.SwipeBackActivity
import com.torvinor.bauhinia.view.IMChatViewHelperBase
import com.torvinor.bauhinia.view.IMCheckableTextView
import com.torvinor.im.GroupMessageObserver
import com.torvinor.im.IMMessage
import com.torvinor.im.IMService
import com.torvinor.im.IMServiceObserver
import com.torvinor.im.PeerMessageObserver
import com.torvinor.im.RTMessage
import com.torvinor.im.RTMessageObserver
import com.torvinor.imkit.databinding.ImActivityChatBinding
import com.ch999.im.imui.kulakeyboard.data.AppBean
import com.ch999.im.imui.kulakeyboard.data.Constants
import com.ch999.im.imui.kulakeyboard.data.EmoticonEntity
import com.ch999.im.imui.kulakeyboard.panel.CExpressionPanel
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel
import com.ch999.im.imui.kulakeyboard.panel.CMorePanel
import com.ch999.im.imui.kulakeyboard.panel.CWordsPanel
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.imui.view.IMRecordVoiceButton
import com.gyf.immersionbar.ImmersionBar
import com.sj.emoji.EmojiBean
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * Abstract activity that is itself the listener for emoticon clicks, voice recording results and
 * the IM service's connection, peer, group and real-time callbacks, so every incoming event lands
 * on this instance. Peer events are matched against peerUid and group events against groupId, and
 * events for any other conversation are dropped. Subclasses must supply the view helper, keyboard
 * listener, app list and abstract handlers, because onCreate calls them directly.
 */
abstract class IMChatBaseActivity: SwipeBackActivity(), EmoticonClickListener<Any>, IMRecordVoiceButton.RecordFinishListener, IMServiceObserver, PeerMessageObserver, GroupMessageObserver, RTMessageObserver {

    @JvmField
    var userId: String? = null


    //正在聊天的 uid
    @JvmField
    var currentUid: Long = 0

    var staffUserName: String? = null

    /**
     * When true in a one-to-one chat, sendMessageContent does not send; it passes the content to
     * resignToNewConversation instead.
     */
    var staffIsResign = false

    //对方id
    @JvmField
    var peerUid: Long = 0
    //对方队列id、群id
    @JvmField
    var groupId: Long = 0
    //会话类型
    @JvmField
    var conversationType:Int = 0

    @JvmField
    var peerUserName: String? = null

    @JvmField
    protected var peerNickName: String? = null

    /**
     * Local ID of the message to centre the list on. When non-zero, loadMessageData(Boolean) loads
     * a window around it through loadMiddleData instead of the newest page, and loadLaterData only
     * runs while it stays non-zero. Zero means the normal newest-page load.
     */
    @JvmField
    var locationMsgId: Long = 0

    @JvmField
    var inputPanel: CInputPanel? = null
    @JvmField
    protected var expressionPanel: CExpressionPanel? = null
    @JvmField
    var morePanel: CMorePanel? = null
    @JvmField
    var wordsPanel: CWordsPanel? = null
    @JvmField
    protected var mChatView: RelativeLayout? = null
    @JvmField
    protected var mContext: Context? = null
    @JvmField
    var mChatViewHelper : IMChatViewHelperBase? = null

    /**
     * Local message store. The methods that use it dereference it with !!, so it must be assigned
     * before any load, save, failure mark or listened mark runs.
     */
    @JvmField
    var messageDB: IMessageDB? = null
    @JvmField
    var mTitle: String = ""
    /**
     * Holds message rows plus generated time-base and headline rows. Index 0 is the newest row,
     * shown at the bottom, and higher indices go upward. Earlier pages are therefore appended to
     * the end and later pages are inserted at 0. Reloads and resetMessageTimeBase replace the
     * whole list, so an old reference goes stale.
     */
    @JvmField
    var mMsgList: ArrayList<IMessage> = ArrayList()
    @JvmField
    var mSelectedMsgIDList: ArrayList<Long> = ArrayList()
    /**
     * Set to true by loadMessageData(Boolean); nothing in this class clears it.
     */
    @JvmField
    protected var isLoadData = false
    /**
     * Cleared by loadEarlierData() when a page comes back empty. After that, the method returns 0
     * without querying.
     */
    @JvmField
    protected var hasEarlierMore = true
    /**
     * Lets loadLaterData() query newer messages. It is set when jumping to an unread message with
     * a positive local ID. It is cleared when a later page comes back empty or when
     * scrollToBottomUnreadMsg reloads from the bottom.
     */
    @JvmField
    protected var hasLateMore = false
    /**
     * Chooses peerUid (true) or groupId (false) as the conversation ID for database loads and as
     * the receiver of outgoing messages. It also decides whether peer or group send calls are
     * used.
     */
    @JvmField
    var mIsSingle = true
    /**
     * Key under which this conversation's draft is stored in the shared draft map, used only when
     * no integrator draft helper is present.
     */
    @JvmField
    var localConvId = ""
    @JvmField
    protected var localSignature: IMSignature? = null

    /**
     * Created in onCreate before initKeyboardHelper runs, and released in onDestroy.
     */
    @JvmField
    var keyboardHelper: KeyboardPanel? = null
    /**
     * Gap in pixels from the list's bottom to the first visible row's bottom, stored by the
     * lastItemToBottom getter. The next read compares against it to decide whether to replay the
     * input panel animation.
     */
    @JvmField
    protected var keyboardLastScrollHeight: Int = 0

    /**
     * When false, notice messages never open the wait dialog, even if their extras ask for a
     * popup.
     */
    @JvmField
    protected var showNoticePopup: Boolean = true
    //是否已经添加新消息提示，true 则不再添加，解决中间多次拉取消息时，每次都判断添加问题
    var isAddedNewMsgLine: Boolean = false
    //未读消息记录, <uuid, IMessage>
    val unreadReceiverMessageMap: MutableMap<String, IMessage> = LinkedHashMap()
    //第一条未读消息
    var unreadReceiverFirstMessage: IMessage? = null
    /**
     * Wall-clock millis of the last typing-status command sent. It starts at 0, so the first
     * keystroke always sends one.
     */
    var mLastSendRtMsgTime = 0L
    // 需要不需要自动加载常用语
    @JvmField
    protected var isAutoShowCommonWords: Boolean = false

    /**
     * Assigned at the start of onCreate; reading it any earlier throws.
     */
    private lateinit var mBinding: ImActivityChatBinding

    /**
     * Tracks input focus so that onResume only checks the clipboard while the user is typing.
     */
    var etChatfocus = false

    /**
     * Taken once from the subclass while this instance is constructed, before onCreate runs.
     */
    val longClickListener: ImChattingListBaseAdapter.ContentLongClickListener = getItemLongClickListener()

    /**
     * Bound to the input panel's exit button in initKeyBoardBarListener.
     */
    abstract fun closeCustomerServiceChat()


    /**
     * Called once in onCreate, and the result becomes mChatViewHelper. It must expose a non-null
     * list view, because initKeyboardHelper dereferences it with !!.
     */
    abstract fun getChatViewHelper(): IMChatViewHelperBase?

    abstract fun getKeyboardListener(): KeyboardPanel.KeyboardListener

    /**
     * Apps shown in the more panel; onAppClick receives the one that was tapped.
     */
    abstract fun getAppBeanList(): ArrayList<AppBean>

    abstract fun initChatView()

    abstract fun initListViewListener()

    /**
     * Runs after initKeyboardHelper, initListViewListener and initChatView, and before
     * initKeyBoardBarListener.
     */
    abstract fun initBundle()

    /**
     * Called on every use rather than cached. When it returns null, or one of its hooks is null,
     * draft handling and read reporting fall back to the code in this class and the other hooks
     * are skipped.
     */
    abstract fun getDependency(): IMChatActivityDependency?


    abstract fun getItemLongClickListener(): ImChattingListBaseAdapter.ContentLongClickListener

    /**
     * The live message paths pass the result of checkIsBottomAndSaveUnreadMsg as loading. It is
     * true only when the list was showing its bottom row.
     */
    abstract fun addMsgToList(message: IMessage, loading: Boolean = true)



    /**
     * Receives the raw args string of a queueRank real-time command for this conversation.
     */
    abstract fun dealQueueRankRt(queueRank: String)

    /**
     * Receives the args object of a popup command. It can be null when the command carries no args
     * object.
     */
    abstract fun dealPopupRt(args: JSONObject);

    /**
     * Receives the dialogueId field of an evaluatedCmd command, not its args.
     */
    abstract fun dealEvaluatedRt(args: String)

    abstract fun changeToVoice(view: View)

    abstract fun showEvaluateDialog(message: IMessage)

    abstract fun showBottonMenu(welcomeInfo: IMWelcomeInfoBean?)


    /**
     * Used by copyMsg to confirm a copy.
     */
    abstract fun showCustomDialog(msg: String)

    /**
     * Shown for notice messages whose extras ask for a popup. Missing content, tips or extra
     * fields arrive as empty strings.
     */
    abstract fun showWaitDialog(title: String, popupTips: String, extraContent:String)


    /**
     * Receives complaint numbers joined with commas, for example "12,34".
     */
    abstract fun getComplainInfo(complainIds: String)
    /**
     * Receives expense bill IDs as a list, not joined.
     */
    abstract fun getExpenseBillsInfo(billIds: List<Long>)
    /**
     * Receives a JSON array string with one {type, ids, userId} object per distinct order ID
     * within each order type.
     */
    abstract fun getOrderInfo(orderIds: String)
    /**
     * Called once per product type, with that type's IDs joined by commas.
     */
    abstract fun getProductInfo(productType: String, ppIds: String)



    abstract fun sendVideoMsg(thumUrl: String, videoUrl: String, duration: Int, isNeedRealName: Boolean)
    /**
     * Hides the picture hint through the view helper; does nothing when no helper is set.
     */
    open fun closePicHintView() {
        mChatViewHelper?.hidePicHintView()
    }


    /**
     * Called instead of sending when the staff member has resigned in a one-to-one chat.
     * sendMessageContent then returns an empty, unsaved message.
     */
    abstract fun resignToNewConversation(content: Text)



    abstract override fun recordFinish(file: File?, time: Int)
    abstract override fun recordDialogShowAndDismiss(recording: Boolean, recordView: Dialog?)

    /**
     * Called after each in-place change to mMsgList in this class. loadMessageData(Boolean) and
     * the paging loaders do not call it, so their callers must.
     */
    abstract fun notifyAdapter()

    /**
     * Invoked from checkAndSaveDraft only when the input holds text, so a conversation exists
     * before a non-empty draft is stored.
     */
    abstract fun checkAndCreateConversation()

    abstract fun sendFileMsg(uri: Uri)

    abstract fun sendTextMsg(text: String)

    abstract fun sendImageMsg(uri: Uri, isOriginalImg: Boolean, isNeedRealName: Boolean)
    /**
     * Replaces the current list with a window centred on the first unread message. It sets
     * locationMsgId to that message's local ID, enables later paging when that ID is positive, and
     * reloads through loadMessageData(false), which goes through loadMiddleData. Nothing happens
     * when no unread message is recorded.
     */
    open fun scrollToFirstUnreadMsg() {
        if (unreadReceiverFirstMessage != null) {
            locationMsgId = unreadReceiverFirstMessage!!.msgLocalID
            hasLateMore = locationMsgId > 0
            loadMessageData(false)
            if (mMsgList.size > 0) {

                keyboardHelper?.hideKeyboard()
                notifyAdapter()
                // Fallback index used when the target message is not in the reloaded window.
                var location = 10
                for (i in mMsgList.indices) {
                    if (mMsgList[i].msgLocalID == locationMsgId) {
                        location = i
                        break
                    }
                }
                // Scrolls to five rows before the target so it is not pinned to the edge. A target
                // at index 12 scrolls to 7, indices 0 to 5 scroll to the index itself, and a
                // missing target (10) scrolls to 5.
                mChatViewHelper?.scrollToPosition(if (location > 5) location - 5 else location, 0, false)
                val listView = mChatViewHelper?.getListView() ?: return
                val layoutManager: RecyclerView.LayoutManager? = listView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    // After 500 ms, shows the jump-to-bottom view only if the bottom row (position
                    // 0) is not the first visible one.
                    mChatView?.postDelayed({
                        mChatViewHelper?.showOrHideFloatViewToBottom(layoutManager.findFirstVisibleItemPosition() > 0)
                    }, 500)
                }
            }
        }
    }
    /**
     * Returns the list to the newest messages and assumes mMsgList is non-empty, since it reads
     * index 0. If that row already has the local ID that getFirstMessage reports for this
     * conversation, only the scroll position changes. Otherwise jump mode is cleared and the
     * newest page is reloaded before scrolling.
     */
    open fun scrollToBottomUnreadMsg() {
        // 获取本地消息库中最近的一条消息记录
        val newMessage = messageDB?.getFirstMessage(if (mIsSingle) peerUid else groupId)
        val currentMsgLocalID = mMsgList[0].msgLocalID
        if (newMessage != null && currentMsgLocalID == newMessage.msgLocalID) {
            mChatViewHelper?.setToBottom(false)
        } else {
            // Clearing locationMsgId makes loadMessageData(false) load the newest page instead of
            // a middle window, and it also stops loadLaterData.
            locationMsgId = 0
            hasLateMore = false
            loadMessageData(false)
            if (mMsgList.size > 0) {
                notifyAdapter()
                mChatViewHelper?.setToBottom(false)
            }
        }
    }
    /**
     * Delegates to the database, so messageDB must be set.
     */
    fun setMessageReadStats(message: IMessage, status: Int) {
        messageDB!!.setMessageReadStats(message, status)

    }
    /**
     * Sends whatever the input field holds; any emptiness check is up to sendTextMsg.
     */
    open fun onSendButtonClick() {
        sendTextMsg(inputPanel!!.etChat.text.toString())
    }

    abstract fun createBubbleView(message: IMessage, v: View)

    /**
     * Wires all panels, the list and the layout containers into the keyboard panel, and sets its
     * listener as the last step. Every argument is dereferenced with !!, so the panels, the chat
     * view and the helper's list view must exist before onCreate calls this.
     */
    private fun initKeyboardHelper(listener: KeyboardPanel.KeyboardListener) {
        keyboardHelper!!
            .attachActivity(this)
            .setChatView(mChatView!!)
            .setListView(mChatViewHelper!!.getListView()!!)
            .setInputPanel(inputPanel!!)
            .setExpressionPanel(expressionPanel!!)
            .setMorePanel(morePanel!!)
            .setWordsPanel(wordsPanel!!)
            .setBlankPanel(mBinding.blankPanel)
            .setScrollLayout(mBinding.scrollLayout)
            .setHeightProvider(DensityUtil.getKeyboardHeight(mContext!!)).keyboardListener = listener
    }

    /**
     * Sets things up in a fixed order: first the binding and panel fields, then keyboardHelper and
     * the IM observers, then the view helper, and only then the subclass hooks. The order matters
     * because initKeyboardHelper and those hooks read the fields assigned above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ImActivityChatBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mContext = this
        inputPanel = mBinding.chatInputPanel
        expressionPanel = mBinding.expressionPanel
        morePanel = mBinding.morePanel
        wordsPanel = mBinding.wordsPanel

        mChatView = mBinding.chatView

        // Gaining focus on the input triggers a clipboard check so that a paste hint can be
        // offered.
        inputPanel?.etChat?.setOnFocusChangeListener { _, hasFocus ->
            etChatfocus = hasFocus
            if (hasFocus) {
                checkClipText()
            }
        }

        keyboardHelper = KeyboardPanel()
        // Registers for connection, peer, real-time and group callbacks; removeImObservers undoes
        // all four.
        IMService.getInstance().addObserver(this)
        IMService.getInstance().addPeerObserver(this)
        IMService.getInstance().addRTObserver(this)
        IMService.getInstance().addGroupObserver(this)

        mChatViewHelper = getChatViewHelper()

        // 计算 TOP 背景的高度
        val chatTopBg = mChatViewHelper?.getChatTopBgIv1()
        val lp = chatTopBg?.layoutParams
        if (lp != null) {
            // The top background height is the status bar height plus 0.557 of the screen width,
            // minus 44 dp. For example, a 72 px status bar on a 1080 px wide screen gives 72 + 601
            // = 673, and where 44 dp converts to 132 px the height becomes 541.
            val heightKey = ImmersionBar.getStatusBarHeight(this) + (DensityUtil.getScreenWidth(mContext!!) * 0.557).toInt()
            lp.height = heightKey - DensityUtil.dp2px(mContext!!, 44f)
        }

        //初始化布局和事件
        initKeyboardHelper(getKeyboardListener())
        // These subclass hooks run after initKeyboardHelper, so keyboardHelper is already wired
        // when they execute.
        initListViewListener()
        initChatView()
        initBundle()
        initKeyBoardBarListener(getAppBeanList())
    }

    /**
     * Releases the keyboard panel and unregisters from the IM service so that callbacks stop
     * reaching this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper?.release()

        removeImObservers()
    }

    /**
     * Public so that a subclass can stop IM callbacks early; onDestroy repeats the four removals.
     */
    fun removeImObservers() {
        IMService.getInstance().removeObserver(this)
        IMService.getInstance().removePeerObserver(this)
        IMService.getInstance().removeRTObserver(this)
        IMService.getInstance().removeGroupObserver(this)
    }

    /**
     * The delete key removes the last character of the input and returns before the null check, so
     * it works without a payload. Null payloads are ignored. Big-image clicks take their own
     * branch and insert no text.
     */
    override fun onEmoticonClick(o: Any?, actionType: Int, isDelBtn: Boolean) {
        if (isDelBtn) {
            EmoticonHelper.deleteLastChar(inputPanel!!.etChat)
            return
        }
        if (o == null) {
            return
        }
        if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
            val isTenorGif = o is EmoticonEntity
        } else {
            addEmoticon(o)
        }
    }

    /**
     * Inserts the emoji text of an EmojiBean, or the content of an EmoticonEntity, at the input's
     * cursor position. Any other payload type, or empty text, leaves the input unchanged.
     */
    private fun addEmoticon(o: Any?) {
        var emojiStr: String? = ""
        if (o is EmojiBean) {
            emojiStr = o.emoji
        } else if (o is EmoticonEntity) {
            emojiStr = o.content
        }
        if (TextUtils.isEmpty(emojiStr)) {
            return
        }
        val start = inputPanel!!.etChat.selectionStart
        val content = inputPanel!!.etChat.text
        content?.insert(start, emojiStr)
    }

    /**
     * Only asks the words panel for its adapter. It is scheduled 500 ms after each read of
     * lastItemToBottom.
     */
    private fun autoShowCommonWords() {
        wordsPanel!!.getWordsAdapter()
    }

    // 计算最后一条可见消息到列表底部的距离
    val lastItemToBottom: Unit
        get() {
            // Reading this property causes side effects rather than returning a value. When
            // messages are present and a first visible item view exists, offset is the gap between
            // the list's bottom and that view's bottom. The keyboard panel is told to scroll by
            // the gap, clamped at zero. The input animation is replayed from the previous stored
            // gap when the gap changed. Otherwise the list's full bottom coordinate is stored
            // instead.
            val offset: Int
            if (mMsgList.size > 0) {
                val layoutManager = (mChatViewHelper!!.getListView()!!.layoutManager as LinearLayoutManager?)!!
                val itemView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                if (itemView != null) {
                    offset = mChatViewHelper!!.getListView()!!.bottom - itemView.bottom
                    keyboardHelper!!.adjustScroll(true, if (offset > 0) offset else 0)
                    if (keyboardLastScrollHeight != offset) {
                        inputPanel!!.redoAnimator(keyboardLastScrollHeight)
                    }
                } else {
                    offset = mChatViewHelper!!.getListView()!!.bottom
                }
            } else {
                offset = mChatViewHelper!!.getListView()!!.bottom
            }
            keyboardLastScrollHeight = offset
            // Every read schedules another words-panel call on the chat view after 500 ms.
            mChatView!!.postDelayed({ autoShowCommonWords() }, 500)
        }

    /**
     * Each message is forwarded with the batch's group flag as its loading argument. Filtering by
     * groupId happens per message.
     */
    override fun onGroupMessages(msgs: MutableList<IMMessage>, group: Boolean) {
        for (m in msgs) {
            onGroupMessage(m, group)
        }
    }

    override fun onGroupNotification(notification: String?) {
    }

    /**
     * Marks a sent group message as acknowledged. It is ignored when it belongs to another group,
     * has no positive local ID, or has a local ID that is not in the loaded list.
     */
    override fun onGroupMessageACK(msg: IMMessage) {
        val msgLocalID = msg.msgLocalID
        if (msg.receiver != groupId) {
            return
        }
        if (msgLocalID > 0) {
            val m = findMessage(msgLocalID)
            if (m == null) {
                return
            }
            m.setAck(true)
            notifyAdapter()
        }
    }

    /**
     * Uses the same filtering as the ACK path, but sets the failure flag on the matching row.
     */
    override fun onGroupMessageFailure(msg: IMMessage) {
        val msgLocalID = msg.msgLocalID
        if (msg.receiver != groupId) {
            return
        }
        if (msgLocalID > 0) {
            val m = findMessage(msgLocalID)
            if (m == null) {
                return
            }
            m.setFailure(true)
            notifyAdapter()
        }
    }

    /**
     * The integrator's real-time handler, when present, sees every peer real-time message,
     * including ones from other peers. Only messages whose sender is peerUid reach the command
     * dispatcher.
     */
    override fun onRTMessage(msg: RTMessage) {
        ErrorReporter.report("${getTag()} onRTMessage: ${msg.content}")

        getDependency()?.extraRTMessageHandler?.onRTMessage(msg)
        if (msg.sender != peerUid) {
            return
        }
        dealRTMessage(msg)
    }

    /**
     * Works like onRTMessage, but the dispatcher only runs for real-time messages addressed to
     * groupId.
     */
    override fun onGroupRTMessage(msg: RTMessage) {
        ErrorReporter.report("${getTag()} onGroupRTMessage: ${msg.content}")

        getDependency()?.extraRTMessageHandler?.onGroupRTMessage(msg)
        if (msg.receiver != groupId) {
            return
        }
        dealRTMessage(msg)
    }

    /**
     * Parses the content as a JSON object and routes it by its cmd field. Content that parses to
     * null or has no cmd is dropped, and unknown commands have no effect. For read and recall,
     * args is a comma-separated UUID list such as "u1,u2". Every matching row in mMsgList is
     * updated, then the adapter is refreshed once.
     */
    private fun dealRTMessage(msg: RTMessage) {
        val json = JSON.parseObject(msg.content) ?: return
        if (!json.containsKey("cmd")) return
        val cmd = json.getString("cmd")
        when (cmd) {
            "popup" -> {
                val args = json.getJSONObject("args")
                dealPopupRt(args)

            }
            "evaluatedCmd" -> {
                val args = json.getString("dialogueId")
                dealEvaluatedRt(args)
            }
            "input" -> {
                // Typing status is shown only for conversations that are not multi-person groups.
                if (ConversationTypes.isMultiGroup(conversationType)) {
                    ErrorReporter.report("${getTag()} 收到 cmd=input 的 rt，但是是普通群，忽略")
                } else {
                    val args = json.getString("args")
                    dealInputRt(args)
                }
            }
            "queueRank" -> {
                val args = json.getString("args")
                dealQueueRankRt(args)
            }
            "read" -> {
                val readMsgIDs = json.getString("args") ?: return
                if (IMStringUtil.isNullOrEmpty(readMsgIDs)) {
                    return
                }

                // 用于过滤群聊消息已读
                val targetType =  json.getString("targetType")
                // Read receipts aimed at a multi-person group are ignored, so group rows keep
                // their read state.
                if (ConversationTypes.isMultiGroupTarget(targetType)) {
                    ErrorReporter.report("${getTag()} 收到 cmd=read 的 rt，但是是群消息，忽略")
                    return
                }
                // A single ID without commas is wrapped in a one-element list. For "u1,u2", both
                // IDs are compared against every row.
                val readMsgIDList = if (readMsgIDs.contains(",")) readMsgIDs!!.split(",") else listOf(readMsgIDs)
                for (id in readMsgIDList) {
                    mMsgList.forEach {
                        if (id == it.getUUID()) {
                            // Read status 1 is applied in memory only; nothing here writes it back
                            // to the database.
                            it.setReadStats(1)
                        }
                    }
                }
                notifyAdapter()
            }
            "recall" -> {
                val recallMsgIDs = json.getString("args") ?: return
                if (IMStringUtil.isNullOrEmpty(recallMsgIDs)) {
                    return
                }
                val recallMsgIDList = if (recallMsgIDs.contains(",")) recallMsgIDs!!.split(",") else listOf(recallMsgIDs)
                for (id in recallMsgIDList) {
                    mMsgList.forEach {
                        if (id == it.getUUID()) {
                            // Recall sets msgStats to 2 in memory only.
                            it.setMsgStats(2)
                        }
                    }
                }
                notifyAdapter()
            }
        }
    }

    /**
     * Prefix for report lines. It defaults to the runtime class's simple name, so subclasses
     * report under their own name.
     */
    open fun getTag(): String {
        return this::class.java.simpleName
    }

    /**
     * Handles a live peer message going either way in this conversation. It is copied into an
     * IMessage, marked outgoing when currentUid sent it (which also sets bit 2 in flags), checked
     * for a notice popup, then matched by UUID. An unseen message is dropped if the service marks
     * it as self-sent. Otherwise it goes to the integrator, is added to the list and is reported
     * as read. A message already in the list only gets its flags updated, and only when it is
     * outgoing.
     */
    override fun onPeerMessage(msg: IMMessage, loading: Boolean) {
        if (msg.sender == peerUid || msg.receiver == peerUid) {
            ErrorReporter.report("${getTag()} onPeerMessage ${msg.content}")
            val imMsg = IMessage()
            imMsg.timestamp = msg.timestamp
            imMsg.msgLocalID = msg.msgLocalID
            imMsg.sender = msg.sender
            imMsg.receiver = msg.receiver
            imMsg.setContent(msg.content)
            imMsg.isOutgoing = msg.sender == currentUid
            if (imMsg.isOutgoing) {
                imMsg.flags = imMsg.flags or 2
            }

            checkNoticeMsgNeedWaitDialog(imMsg)

            val uuid = imMsg.getUUID()
            val m = findMessage(uuid)
            if (m == null) {
                if (msg.isSelf) {
                    return
                }
                getDependency()?.extraMessageHandler?.onPeerMessage(imMsg)
                // The loading argument is true only when the list was at the bottom. When it was
                // not, the message has also been recorded as unread for the jump-to-bottom badge.
                addMsgToList(imMsg, checkIsBottomAndSaveUnreadMsg(imMsg))
                // Detail lookups for order, product, complaint and expense rows rescan the whole
                // list 500 ms later.
                mBinding.chatView.postDelayed({
                    checkOrderAndProductMessageAndRefresh()
                }, 500)
                // Incoming messages are reported as read at once, except voice messages that have
                // not been listened to. sendReadRtMsg strips the trailing comma.
                if (!imMsg.isOutgoing && ("voice" != Text.getMsgType(imMsg) || imMsg.isListened())) {
                    val builder = StringBuilder(imMsg.getUUID()).append(",")
                    sendReadRtMsg(builder)
                }
            } else {
                if (imMsg.isOutgoing) {
                    // Clears bit 8 and sets bit 2 on the existing row's flags; for example, flags
                    // 9 become 3.
                    m.setFlags(imMsg.flags and 8.inv() or 2)
                }
            }

        }
    }

    /**
     * Scans the whole list and batches detail lookups by message type. Order rows are grouped by
     * order type (a missing type becomes an empty string) into maps from order ID to user ID, so a
     * repeated order ID of the same type is requested once. Product IDs are grouped by product
     * type (a missing type becomes "0") and keep their order, duplicates included. Complaint and
     * expense IDs are collected flat. Each kind with entries triggers its own subclass lookup.
     */
    fun checkOrderAndProductMessageAndRefresh() {
        val map = HashMap<String, MutableMap<Long, String?>>()

        val productIdsByType = HashMap<String, MutableList<Long>>()
        val complainList = ArrayList<Long>()
        val caiwuApplyList = ArrayList<Long>()
        mMsgList.forEach {
            if ("order" == Text.getMsgType(it)) {
                val order = Text.parserExtras(it) as EBOrder
                val orderId = ImKitUtils.parseToLong(order.orderId)
                val type = order.orderType ?: ""
                if (map.containsKey(type)) {
                    val list: MutableMap<Long, String?>? = map[type]
                    list!![orderId] = order.userId
                } else {
                    val list = mutableMapOf<Long, String?>()
                    list[orderId] = order.userId
                    map[type] = list
                }
            } else if ("product" == Text.getMsgType(it)) {
                val product = Text.parserExtras(it) as EBProduct
                val id = ImKitUtils.parseToLong(product.ppid)
                val type = product.productType ?: "0"
                if (productIdsByType.containsKey(type)) {
                    val list = productIdsByType[type]
                    list!!.add(id)
                } else {
                    val list = mutableListOf<Long>()
                    list.add(id)
                    productIdsByType[type] = list
                }
            } else if ("complaints" == Text.getMsgType(it)) {
                val complaints = Text.parserExtras(it) as EBComplaints
                complainList.add(ImKitUtils.parseToLong(complaints.number))
            } else if ("caiwuApply" == Text.getMsgType(it)) {
                val caiwuApply = Text.parserExtras(it) as EBExpenseBills
                caiwuApplyList.add(ImKitUtils.parseToLong(caiwuApply.applyId))
            }
        }

        if (complainList.isNotEmpty()) {
            getComplainInfo(complainList.joinToString(","))
        }
        if (caiwuApplyList.isNotEmpty()) {
            getExpenseBillsInfo(caiwuApplyList)
        }
        if (map.isNotEmpty()) {
            // For example, orders 5 and 7 of type "a" for user "u" become
            // [{"type":"a","ids":5,"userId":"u"},{"type":"a","ids":7,"userId":"u"}].
            val array = JSONArray()

            map.forEach { typeEntry ->
                val type = typeEntry.key
                val orderIdMap = typeEntry.value
                orderIdMap.forEach { orderEntry ->
                    val info = JSONObject()
                    info["type"] = type
                    info["ids"] = orderEntry.key
                    info["userId"] = orderEntry.value
                    array.add(info)
                }
            }
            getOrderInfo(array.toJSONString())
        }
        productIdsByType.forEach {
            val productType = it.key
            val builder = StringBuilder()
            it.value.forEach { ppId ->
                builder.append(ppId)
                builder.append(",")
            }
            val idsStr = builder.toString()
            // Drops the trailing comma, so IDs 3, 3 and 9 become "3,3,9". Each type's list holds
            // at least one ID, so the builder is never empty here.
            val substring = idsStr.substring(0, builder.length - 1)

            getProductInfo(productType, substring)
        }
    }

    /**
     * Saves the input text as this conversation's draft. Non-empty text first makes sure the
     * conversation exists. An integrator draft helper, when present, takes the text and the local
     * map is skipped. Otherwise the text is stored under localConvId in the shared preference map,
     * and an empty input overwrites any earlier draft with an empty string.
     */
    private fun checkAndSaveDraft() {
        val content = inputPanel?.etChat?.text?.toString() ?: ""
        if (content.isNotEmpty()) {
            checkAndCreateConversation()
        }

        val saveHelper = getDependency()?.messageDraftHelper
        if (saveHelper != null) {
            //集成方保存草稿
            saveHelper.setLabel(content)
            return
        }

        val draftMap = (PreferenceUtil.getMap("draftForConv") ?: HashMap()) as MutableMap<String, String>
        draftMap[localConvId] = content
        PreferenceUtil.putMap("draftForConv", draftMap)
    }

    /**
     * Restores the draft from the integrator helper if one exists, otherwise from the preference
     * map. An absent or empty draft leaves the input untouched.
     */
    fun getAndSetDraft() {
        var content: String? = null

        val getHelper = getDependency()?.messageDraftHelper
        if (getHelper != null) {
            //集成方获取草稿
            content = getHelper.getLabel()
        } else {
            val draftMap = PreferenceUtil.getMap("draftForConv")
            if (draftMap != null) {
                content = draftMap[localConvId]
            }
        }

        if (content != null && !TextUtils.isEmpty(content)) {
            inputPanel!!.etChat.setText(content)
        }
    }

    /**
     * Re-checks the clipboard on return only while the input is focused.
     */
    override fun onResume() {
        super.onResume()
        if (etChatfocus) {
            checkClipText()
        }
    }

    /**
     * The draft is saved here, so it is stored every time the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        checkAndSaveDraft()
    }

    //检查粘贴板
    private fun checkClipText() {
        // A null clipboard text leaves the hint as it is. Empty text, or text equal to the last
        // one the user closed (stored under clipLastCloseText), hides the hint. Otherwise the hint
        // is shown and hidden after 5 s. A hint that is already showing is left alone, and its
        // timer is not restarted.
        val text = ClipboardInterface.getText(this) ?: return
        if (IMStringUtil.isNullOrEmpty(text) || text == PreferenceUtil.getString("clipLastCloseText")) {
            mChatViewHelper?.hideClipHintView(null)
        } else {
            if (mChatViewHelper?.clipViewIsShow()!!) return
            mChatViewHelper?.showClipHintView(text)
            // 5秒后自动关闭
            mChatViewHelper?.getListView()?.postDelayed({
                runOnUiThread { mChatViewHelper?.hideClipHintView(text) }
            }, 5000)
        }
    }


    //群消息
    private fun onGroupMessage(msg: IMMessage, loading: Boolean) {
        // Group messages for other groups are dropped before any reporting.
        if (msg.receiver != groupId) {
            return
        }

        ErrorReporter.report("${getTag()} onGroupMessage ${msg.content}")
        val imMsg = IMessage()
        imMsg.timestamp = msg.timestamp
        imMsg.msgLocalID = msg.msgLocalID
        imMsg.sender = msg.sender
        imMsg.receiver = msg.receiver
        imMsg.setContent(msg.content)
        imMsg.isOutgoing = msg.sender == currentUid
        if (imMsg.isOutgoing) {
            imMsg.flags = imMsg.flags or 2
        }
        // Unlike the peer path, the AI binder, the integrator handler, the notice check and the
        // evaluation check all run before the UUID match, so they also see messages already in the
        // list.
        IMAIMessageBinder.onReceiveGroupMessage(imMsg)

        getDependency()?.extraMessageHandler?.onGroupMessage(imMsg, loading)
        checkNoticeMsgNeedWaitDialog(imMsg)
        checkEvaluateMsgAndShowDialog(imMsg)

        val uuid = imMsg.getUUID()
        val m = findMessage(uuid)
        if (m == null) {
            if (msg.isSelf) {
                return
            }

            // A new group message first removes the first waiting placeholder row, if there is
            // one.
            removeAidesWaitingItem()
            addMsgToList(imMsg, checkIsBottomAndSaveUnreadMsg(imMsg))
            mBinding.chatView.postDelayed({
                checkOrderAndProductMessageAndRefresh()
            }, 500)
            if (!imMsg.isOutgoing && ("voice" != Text.getMsgType(imMsg) || imMsg.isListened())) {
                val builder = StringBuilder(imMsg.getUUID()).append(",")
                sendReadRtMsg(builder)
            }
        } else {
            if (imMsg.isOutgoing) {
                // Same flag update as the peer path: bit 8 cleared, bit 2 set.
                m.setFlags(imMsg.flags and 8.inv() or 2)
            }
        }
    }

    /**
     * Removes only the first text row of type waiting, scanning from the newest row. The adapter
     * is refreshed only if a row was removed.
     */
    fun removeAidesWaitingItem() {
        var deleteIndex = -1
        for (i in mMsgList.indices) {
            val message = mMsgList[i]
            if (Text.checkIsTextAndExtraNotNull(message) && "waiting" == Text.getMsgType(message)) {
                deleteIndex = i
                break
            }
        }
        if (deleteIndex != -1) {
            mMsgList.removeAt(deleteIndex)
            notifyAdapter()
        }
    }

    /**
     * Matches peer failures by receiver only, so it applies to messages sent to peerUid.
     * Non-positive local IDs and rows not in the list are ignored.
     */
    override fun onPeerMessageFailure(msg: IMMessage) {
        val msgLocalID = msg.msgLocalID
        val receiver = msg.receiver
        if (peerUid != receiver) {
            return
        }
        if (msgLocalID > 0) {
            val m = findMessage(msgLocalID)
            if (m == null) return
            m.setFailure(true)
            notifyAdapter()
        }
    }

    /**
     * Peer ACK counterpart of the failure path, with the same filtering.
     */
    override fun onPeerMessageACK(msg: IMMessage) {
        val msgLocalID = msg.msgLocalID
        val receiver = msg.receiver
        if (peerUid != receiver) {
            return
        }
        if (msgLocalID > 0) {
            val m = findMessage(msgLocalID) ?: return
            m.setAck(true)
            notifyAdapter()
        }
    }


    override fun onPeerSecretMessage(msg: IMMessage?) {

    }

    //检测气泡失败旗帜
    private fun checkMessageFailureFlag(message: IMessage) {
        // Only outgoing rows are checked.
        if (!message.isOutgoing) {
            return
        }

        // A row timestamped before uptime that never got an ACK is marked failed, both in memory
        // and in the database. Rows with later timestamps are not touched here.
        if (message.timestamp < uptime && !message.isAck) {
            message.setFailure(true)
            markMessageFailure(message)
        }
    }

    /**
     * Applies the failure check to every row in the list.
     */
    private fun checkMessageFailureFlag() {
        for (m in mMsgList) {
            checkMessageFailureFlag(m)
        }

    }

    /**
     * Checks the first N rows, which are the newest. An N outside 1 to the list size does nothing;
     * for example, N = 25 with 20 rows returns at once.
     */
    private fun checkMessageFailureFlag(N: Int) {
        if (N > mMsgList.size || N <= 0) return
        for (i in 0 until N) {
            val m = mMsgList[i]
            checkMessageFailureFlag(m)
        }
    }

    /**
     * Writes the failure mark to the database, so messageDB must be set.
     */
    fun markMessageFailure(msg: IMessage) {
        messageDB!!.markMessageFailure(msg)
    }

    /**
     * Linear scan that returns the first row with this local ID, or null.
     */
    open fun findMessage(msgLocalID: Long): IMessage? {
        for (m in mMsgList) {
            if (m.msgLocalID == msgLocalID) {
                return m
            }
        }
        return null
    }

    /**
     * Linear scan by UUID; an empty UUID never matches and returns null.
     */
    open fun findMessage(uuid: String): IMessage? {
        if (TextUtils.isEmpty(uuid)) return null
        for (m in mMsgList) {
            if (m.getUUID() == uuid) {
                return m
            }
        }
        return null

    }

    /**
     * Returns the first index whose timestamp equals createTime, or -1. The separator rows built
     * by resetMessageTimeBase sit after the message whose timestamp they copy, so the message
     * itself is found first.
     */
    fun findMsgIndexByCreateTime(createTime: Long): Int {
        for (i in mMsgList.indices) {
            if (createTime == mMsgList[i].timestamp) {
                return i
            }
        }
        return -1
    }

    fun markMessageListened(msg: IMessage) {
        messageDB!!.markMessageListened(msg)
    }

    /**
     * Returns the live list, not a copy. Reloads replace it as a whole.
     */
    fun getMsgList(): ArrayList<IMessage> = mMsgList

    /**
     * Inserts a time-base row at index 0 when msg is more than 180000 ms newer than the current
     * bottom row, and returns whether it did. For example, a bottom row at 1000000 and msg at
     * 1200000 differ by 200000, so a row is inserted. With an empty list, any positive timestamp
     * gets one; a zero or negative timestamp never does.
     */
    open fun checkAddTimeBase(msg: IMessage): Boolean {
        val lastTimestamp = if (mMsgList.isEmpty()) 0L else mMsgList[0].timestamp
        val timestamp = msg.timestamp
        if (timestamp > 0 && timestamp - lastTimestamp > 180000L) {
            val tb = TimeBase.newTimeBase(timestamp)
            tb.description = IMTimeFormat(this, msg.timestamp, "").getDetailTime()
            val mb = IMessage()
            mb.content = tb
            mb.timestamp = msg.timestamp
            mMsgList.add(0, mb)
            return true
        }
        return false
    }

    /**
     * Full reload of the newest page. It resets the list, keeps the first row for each UUID,
     * reports reads, checks the loaded rows for stale unacknowledged sends, requests details,
     * rebuilds separators and refreshes the adapter. Unlike the Boolean overload, it ignores
     * locationMsgId and does call notifyAdapter.
     */
    fun loadMessageData() {
        mMsgList = ArrayList()
        dealMessages(loadMessageData(if (mIsSingle) peerUid else groupId))
        checkMessageFailureFlag(mMsgList.size)
        checkOrderAndProductMessageAndRefresh()
        resetMessageTimeBase()
        notifyAdapter()
    }

    /**
     * With scrollToBottom false, the list is reset first; with true, new rows are appended to what
     * is already loaded. Rows come from loadMiddleData when locationMsgId is set, otherwise from
     * the newest page. Rows with msgStats 1, UUIDs already present, and P2P session rows are
     * skipped. The adapter is not refreshed here.
     */
    open fun loadMessageData(scrollToBottom: Boolean) {
        isLoadData = true
        if (!scrollToBottom) {
            mMsgList = ArrayList()
        }
        val msgList = if (locationMsgId != 0L)
            loadMiddleData(if (mIsSingle) peerUid else groupId, locationMsgId) else
            loadMessageData(if (mIsSingle) peerUid else groupId)

        val chatUUIDList = StringBuilder() // 未读上报
        // Seeded from the current list so appended rows never repeat existing ones. It is updated
        // as rows are added, so repeats within the batch are dropped too.
        val uuideSet = getUUIDs()
        for (m in msgList) {
            if (m.msgStats == 1) {
                continue
            }
            if (!TextUtils.isEmpty(m.getUUID()) && uuideSet.contains(m.getUUID())) {

            } else if (m.type == MessageContent.MessageType.MESSAGE_P2P_SESSION) {

            } else {
                mMsgList.add(m)
                if (!TextUtils.isEmpty(m.getUUID())) {
                    uuideSet.add(m.getUUID())
                    if (!m.isOutgoing && ("voice" != Text.getMsgType(m) || m.isListened())) {
                        chatUUIDList.append(m.getUUID())
                        chatUUIDList.append(",")
                    }
                }
            }
        }
        // Sends one read command for all incoming rows added here. When nothing was collected,
        // only an integrator sender, if present, is called.
        sendReadRtMsg(chatUUIDList)
        checkMessageFailureFlag()
        onLoadMessagesFromDatabase(msgList)
        checkOrderAndProductMessageAndRefresh()
        resetMessageTimeBase()
    }

    /**
     * Fills in the local ID of rows that have a UUID but no local ID, by looking the UUID up in
     * the database. Rows the database does not know keep 0.
     */
    fun dealMsgListId() {
        for (m in mMsgList) {
            if (m.msgLocalID == 0L && m.getUUID().isNotEmpty()) {
                messageDB?.getMessageByUUID(m.getUUID())?.apply {
                    m.msgLocalID = msgLocalID
                }
            }
        }
    }

    /**
     * Reads up to PAGE_MESSAGE_COUNT rows from the backward iterator that starts at msgId. Rows
     * with msgStats 1 are skipped and not counted. A null iterator yields an empty list.
     */
    open fun loadLaterData(cid:Long, msgId: Long) : List<IMessage> {
        val msgList = ArrayList<IMessage>()
        val iterator = messageDB!!.newBackwardMessageIterator(cid, msgId)
        var count = 0
        while (iterator != null) {
            val msg = iterator.next() ?: break;
            if (msg.msgStats == 1) {
                continue
            }
            msg.isOutgoing = msg.sender == currentUid
            msgList.add(msg)
            if (++count >= PAGE_MESSAGE_COUNT) {
                break
            }
        }
        return msgList
    }

    /**
     * Reads up to PAGE_MESSAGE_COUNT rows from the forward iterator that starts at timestamp,
     * inserting each at index 0, so the result is in reverse iterator order. Rows with msgStats 1
     * are included and counted here; the caller filters them.
     */
    private fun loadEarlierData(cid: Long, timestamp: Long): List<IMessage> {
        val msgList = ArrayList<IMessage>()
        val iterator = messageDB!!.newForwardMessageIterator(cid, timestamp)
        var count = 0
        while (iterator != null) {
            val msg = iterator.next() ?: break
            msg.isOutgoing = msg.sender == currentUid
            msgList.add(0, msg)
            if (++count >= PAGE_MESSAGE_COUNT) {
                break
            }
        }
        return msgList
    }

    /**
     * Appends an older page to the top end of the list and returns how many rows were added. The
     * anchor is the highest-index row with a positive local ID, scanning down to index 1, so index
     * 0 alone never anchors. It returns 0 without querying when paging is exhausted, the list is
     * empty or no anchor exists. An empty page ends further paging.
     */
    fun loadEarlierData(): Int {
        var loadMsgNum = 0
        // 是否有历史
        if (!hasEarlierMore) return loadMsgNum
        // 本地是否有数据
        if (mMsgList.size == 0) return loadMsgNum
        // 查取消息; 0 为最底部，size - 1 为最顶部
        var firstMsgLocalID: IMessage? = null
        for (i in this.mMsgList.size - 1 downTo 1) {
            val m = this.mMsgList[i]
            if (m.msgLocalID > 0) {
                firstMsgLocalID = m
                break
            }
        }
        if (firstMsgLocalID == null) {
            return loadMsgNum
        }
        val uuideSet = getUUIDSet()
        val msgList = loadEarlierData(if (mIsSingle) peerUid else groupId, firstMsgLocalID.timestamp)
        val n = msgList.size
        if (n == 0) {
            hasEarlierMore = false
            return loadMsgNum
        }
        val chatUUIDList = StringBuilder()
        // Iterating the reversed page restores the iterator's order before appending.
        for (m in msgList.asReversed()) {
            if (m.msgStats == 1) {
                continue
            }

            if (!TextUtils.isEmpty(m.getUUID()) && uuideSet.contains(m.getUUID())) {

            } else if (m.type == MessageContent.MessageType.MESSAGE_P2P_SESSION) {

            } else {
                mMsgList.add(m)
                loadMsgNum += 1
                if (!TextUtils.isEmpty(m.getUUID())) {
                    uuideSet.add(m.getUUID())
                    if (!m.isOutgoing && ("voice" != Text.getMsgType(m) || m.isListened())) {
                        chatUUIDList.append(m.getUUID())
                        chatUUIDList.append(",")
                    }
                }
            }
        }

        sendReadRtMsg(chatUUIDList)
        // Only the newly appended tail, the last loadMsgNum rows, is checked for stale failures.
        for (i in mMsgList.size - loadMsgNum until mMsgList.size) {
            checkMessageFailureFlag(mMsgList[i])
        }
        onLoadMessagesFromDatabase(msgList)
        checkOrderAndProductMessageAndRefresh()
        resetMessageTimeBase()

        return loadMsgNum
    }

    /**
     * In jump mode, inserts a newer page at the bottom end of the list and returns how many rows
     * were added. The anchor is the lowest-index row with a positive local ID, and its timestamp
     * is passed to loadLaterData(cid, msgId). Each accepted row goes to index 0, so the page's
     * last accepted row ends up at the bottom. An empty page ends later paging.
     */
    open fun loadLaterData(): Int {
        var loadMsgNum = 0
        if (hasLateMore && locationMsgId != 0L) {
            if (mMsgList.size == 0) return 0
            // 查取最底部一条本地消息
            var lastLocalMsg: IMessage? = null
            for (m in mMsgList) {
                if (m.msgLocalID > 0) {
                    lastLocalMsg = m
                    break
                }
            }
            if (lastLocalMsg == null) {
                return 0
            }
            val uuideSet = getUUIDSet()
            val msgList = loadLaterData(if (mIsSingle) peerUid else groupId, lastLocalMsg.timestamp)
            if (msgList.isEmpty()) {
                hasLateMore = false
                return 0
            }
            val chatUUIDList = StringBuilder()
            for (m in msgList) {
                if ((TextUtils.isEmpty(m.getUUID()) || !uuideSet.contains(m.getUUID()))
                        && m.type != MessageContent.MessageType.MESSAGE_P2P_SESSION) {
                    mMsgList.add(0, m)
                    loadMsgNum += 1
                    if (!TextUtils.isEmpty(m.getUUID())) {
                        uuideSet.add(m.getUUID())
                        if (!m.isOutgoing && ("voice" != Text.getMsgType(m) || m.isListened())) {
                            chatUUIDList.append(m.getUUID())
                            chatUUIDList.append(",")
                        }
                    }
                }
            }
            sendReadRtMsg(chatUUIDList)
            onLoadMessagesFromDatabase(msgList)
            checkOrderAndProductMessageAndRefresh()
            resetMessageTimeBase()
        }
        return loadMsgNum
    }

    /**
     * Collects the non-empty UUIDs of the current list into a set that callers may add to.
     */
    fun getUUIDSet(): HashSet<String> {
        return mutableSetOf<String>().apply {
            for (m in mMsgList) {
                if (!TextUtils.isEmpty(m.getUUID())) {
                    add(m.getUUID())
                }
            }
        } as HashSet<String>
    }

    /**
     * Builds the same UUID set as getUUIDSet; loadMessageData(Boolean) uses it for its duplicate
     * check.
     */
    private fun getUUIDs(): HashSet<String> {

        val uuids = HashSet<String>()
        for (m in mMsgList) {
            if (!TextUtils.isEmpty(m.getUUID())) {
                uuids.add(m.getUUID())
            }
        }

        return uuids
    }

    /**
     * Reads the whole conversation into memory, skipping msgStats 1 rows. It returns a window
     * around the row with local ID msgId: up to 10 rows before it and 9 after it, in iterator
     * order. For index 25 of 40 rows the window is 15 to 34; for index 3 it is 0 to 12. When msgId
     * is not found, the result is empty.
     */
    open fun loadMiddleData(cid:Long, msgId: Long): List<IMessage> {
        val results = ArrayList<IMessage>()
        val msgList = ArrayList<IMessage>()
        var locationMsgIndex: Int = -1
        val iterator = messageDB!!.newMessageIterator(cid)
        var index: Int = 0
        while (iterator != null) {
            val msg = iterator.next() ?: break;
            if (msg.msgStats == 1) {
                continue
            }
            if (msgId == msg.msgLocalID) {
                locationMsgIndex = index
            }
            msg.isOutgoing = msg.sender == currentUid
            msgList.add(msg)
            index++;
        }

        if (locationMsgIndex != -1) {
            val firstIndex = if (locationMsgIndex - 10 > 0) locationMsgIndex - 10 else 0
            val lastIndex = if (locationMsgIndex + 10 >= msgList.size) msgList.size else locationMsgIndex + 10
            val cMsgList = msgList.subList(firstIndex, lastIndex)
            results.addAll(cMsgList)
        }
        return results
    }

    /**
     * Reads the first PAGE_MESSAGE_COUNT rows from the conversation iterator and sets isOutgoing
     * on each. Filtering by msgStats and UUID is left to the callers.
     */
    open fun loadMessageData(cid:Long): ArrayList<IMessage> {
        val results = ArrayList<IMessage>()
        var index = 0
        val iterator = messageDB!!.newMessageIterator(cid)
        while (iterator != null) {
            val msg = iterator.next() ?: break;
            msg.isOutgoing = msg.sender == currentUid
            results.add(msg)
            if (++index >= PAGE_MESSAGE_COUNT) {
                break
            }
        }
        return results
    }

    /**
     * Reports the collected UUIDs as read. An integrator sender, when present, receives the buffer
     * as is, even when empty, and nothing else is sent. Otherwise an empty buffer is ignored and
     * the trailing comma is dropped, so "u1,u2," is sent as {"cmd":"read","args":"u1,u2"}.
     */
    fun sendReadRtMsg(chatUUIDList: StringBuilder) {
        val realTimeMsgSender = getDependency()?.messageSender
        if (realTimeMsgSender != null) {
            realTimeMsgSender.sendArgBuffer(chatUUIDList)
            return
        }

        //未读的发送已读
        if (chatUUIDList.isEmpty()) return

        val json = JSONObject()
        json.put("cmd", "read")
        val read = chatUUIDList.toString().run { substring(0, chatUUIDList.length - 1) }
        json.put("args", read)
        sendRTMessage(json)
    }


    /**
     * Uses the same wire form as read receipts but with cmd recall; the buffer's last character,
     * normally a trailing comma, is dropped. It has no integrator branch.
     */
    fun sendRecallRtMsg(chatUUIDList: StringBuilder) {
        if (chatUUIDList.isEmpty()) return

        val json = JSONObject()
        json.put("cmd", "recall")
        val read = chatUUIDList.toString().run { substring(0, chatUUIDList.length - 1) }
        json.put("args", read)
        sendRTMessage(json)
    }

    /**
     * Runs after each database load and forwards the raw loaded page, including rows the caller
     * skipped, for group read-state lookup.
     */
    fun onLoadMessagesFromDatabase(msgList: List<IMessage>) {
        collectAndGetGroupMessageReadState(msgList)
    }

    /**
     * Rebuilds the list with fresh separator rows, dropping old time-base rows and msgStats 1
     * rows. Walking from the newest row upward, when a newer row is more than 180000 ms after the
     * next older one, a time-base row stamped with the newer row's time goes between them; 1000000
     * then 700000 differ by 300000 and get one. One more time-base row follows the oldest row. The
     * new-messages headline follows the first unread row, only once, since isAddedNewMsgLine is
     * never cleared here.
     */
    open fun resetMessageTimeBase() {
        val messageList = ArrayList<IMessage>()
        var lastMessage: IMessage? = null
        for (message in mMsgList) {
            if (message.content.type == MessageContent.MessageType.MESSAGE_TIME_BASE) {
                continue
            }
            if (message.msgStats == 1) {
                continue
            }

            val messageTimestamp = message.timestamp
            val timestamp = lastMessage?.timestamp ?: 0
            if (timestamp > 0 && messageTimestamp > 0 &&
                    timestamp - messageTimestamp > 180000L) {
                var tb = TimeBase.newTimeBase(timestamp)
                val timeFormat = IMTimeFormat(this, lastMessage!!.timestamp, "")
                tb.description = timeFormat.getDetailTime()

                var mb = IMessage()
                mb.content = tb
                mb.timestamp = lastMessage.timestamp
                messageList.add(mb)
            }
            messageList.add(message)
            if (!isAddedNewMsgLine) {
                if (unreadReceiverFirstMessage?.getUUID() == message.getUUID()) {
                    var headLine = Headline.newHeadline("以下为新消息")
                    var mb = IMessage()
                    mb.content = headLine
                    mb.timestamp = message.timestamp
                    messageList.add(mb)
                    isAddedNewMsgLine = true
                }
            }
            lastMessage = message
        }

        if (lastMessage != null && lastMessage.timestamp > 0) {
            var tb = TimeBase.newTimeBase(lastMessage.timestamp)
            val timeFormat = IMTimeFormat(this, lastMessage!!.timestamp, "")
            tb.description = timeFormat.getDetailTime()

            var mb = IMessage()
            mb.content = tb
            mb.timestamp = lastMessage.timestamp
            messageList.add(mb)
        }

        mMsgList = messageList
    }

    abstract fun sendEventByCreateAdnSendMessage()

    /**
     * Returns whether the list is at its bottom, meaning first visible position 0, the newest row.
     * When it is not, the message is stored in unreadReceiverMessageMap by UUID, so a repeated
     * UUID replaces the earlier entry without raising the count, and the jump-to-bottom view shows
     * the map size. Without a helper, list or LinearLayoutManager, it returns false and records
     * nothing.
     */
    private fun checkIsBottomAndSaveUnreadMsg(msg: IMessage): Boolean {
        val listView = mChatViewHelper?.getListView() ?: return false
        val layoutManager: RecyclerView.LayoutManager? = listView.layoutManager
        val isBottom: Boolean
        if ((layoutManager != null && layoutManager is LinearLayoutManager)) {
            isBottom = layoutManager.findFirstVisibleItemPosition() == 0
        } else {
            return false
        }

        //不在底部的时候，记录未读消息
        if (!isBottom) {
            val uuidL = msg.getUUID()

            unreadReceiverMessageMap[uuidL] = msg

            mChatViewHelper?.setFloatViewToBottomStyle(unreadReceiverMessageMap.size)
        }

        return isBottom
    }

    /**
     * Opens the wait dialog for text messages whose extras are an EBNotice with need_popup set,
     * passing null fields as empty strings. It does nothing when showNoticePopup is false. The
     * extras are parsed again for each field.
     */
    private fun checkNoticeMsgNeedWaitDialog(msg: IMessage) {
        if (!showNoticePopup) {
            return
        }
        if (Text.checkIsTextAndExtraNotNull(msg) && Text.parserExtras(msg) is EBNotice) {
            if ((Text.parserExtras(msg) as EBNotice).need_popup) {
                    showWaitDialog(
                        (Text.parserExtras(msg) as EBNotice).content?:"",
                        (Text.parserExtras(msg) as EBNotice).popup_tips?:"",
                        (Text.parserExtras(msg) as EBNotice).extra_content?:""
                    )
            }
        }
    }

    /**
     * For evaluation messages, calls showBottonMenu with null and then opens the evaluation
     * dialog. Only the group message path calls this.
     */
    private fun checkEvaluateMsgAndShowDialog(msg: IMessage) {
        if (Text.checkIsTextAndExtraNotNull(msg) && Text.parserExtras(msg) is EBEvaluate) {
            showBottonMenu(null)
            showEvaluateDialog(msg)
        }
    }


    /**
     * Connects the input bar. Emoji pages go to the expression panel with this activity as click
     * listener, and app taps go to onAppClick. The send button calls onSendButtonClick, the voice
     * button reports recordings here, the toggle calls changeToVoice and the exit button calls
     * closeCustomerServiceChat. Last, a text watcher sends typing status.
     */
    open fun initKeyBoardBarListener(mAppBeanList: ArrayList<AppBean>) {
        expressionPanel!!.setAdapter(EmoticonHelper.createEmojiPageSet(this, this))
        morePanel?.bindAppList(mAppBeanList) {
            onAppClick(it)
        }

        inputPanel!!.btnSend.setOnClickListener {
            onSendButtonClick()
        }

        inputPanel!!.btnVoice!!.setRecordFinishListener(this)
        inputPanel!!.voiceOrText!!.setOnClickListener {
            changeToVoice(it)
        }
        inputPanel!!.exitChatBtn!!.setOnClickListener {
            closeCustomerServiceChat()
        }

        EmoticonHelper.resetInput(inputPanel!!.etChat)
        inputPanel!!.etChat.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence, start: Int, before: Int,
                                       count: Int) {
                //多人群聊不支持输入状态
                if(ConversationTypes.isMultiGroup(conversationType))
                    return

                // Typing status is sent only when the field is non-empty and more than 2 whole
                // seconds have passed since the last one. Because of integer division, 2999 ms
                // gives 2 and is skipped, while 3000 ms gives 3 and sends.
                if (cs.isNotEmpty()) {
                    val timeSeconds = (System.currentTimeMillis() - mLastSendRtMsgTime) / 1000
                    if (timeSeconds > 2) {
                        val json = JSONObject()
                        json.put("cmd", "input")
                        json.put("args", "正在输入...")
                        sendRTMessage(json)
                        mLastSendRtMsgTime = System.currentTimeMillis()
                    }
                }
            }
        })
    }

    //保存消息
    private fun saveMessage(msg: IMessage) {
        // Writes through the database, so messageDB must be set.
        messageDB!!.saveMessage(msg)
    }

    //生成发送的消息体
    private fun newOutMessage(): IMessage {
        // Outgoing messages go from currentUid to peerUid in one-to-one chats and to groupId
        // otherwise.
        var msg = IMessage()
        msg.sender = currentUid
        msg.receiver = if (mIsSingle) peerUid else this.groupId

        return msg
    }

    /**
     * Copies an IMessage into the service's message form, using the raw content for both content
     * and plain content, and sends it asynchronously. Only one-to-one sends call
     * sendEventByCreateAdnSendMessage afterwards. message must not be null.
     */
    open fun sendMessage(message: IMessage?) {
        val msg = IMMessage()
        msg.sender = message!!.sender
        msg.receiver = message.receiver
        msg.msgLocalID = message.msgLocalID
        msg.content = message.content.raw
        msg.plainContent = msg.content
        msg.timestamp = message.timestamp

        ErrorReporter.report("sendMessage ${msg.sender}->${msg.receiver}: ${msg.content}")

        val ims = IMService.getInstance()
        if (mIsSingle) {
            ims.sendPeerMessageAsync(msg)
            sendEventByCreateAdnSendMessage()
        } else {
            ims.sendGroupMessageAsync(msg)
        }
    }

    /**
     * Builds, saves and sends a text message, hands it to the integrator sender if one exists, and
     * returns it. In a one-to-one chat with a resigned staff member, it calls
     * resignToNewConversation instead and returns a new IMessage that was neither saved nor sent.
     */
    open fun sendMessageContent(content: Text): IMessage {
        if (mIsSingle && staffIsResign){
            resignToNewConversation(content)
            return IMessage()
        }
        val message = createIMessage(content)
        saveMessage(message)

        sendMessage(message)
        getDependency()?.messageSender?.sendMessage(message)

        return message
    }

    /**
     * Stamps the message with the current time and marks it outgoing.
     */
    private fun createIMessage(content: Text): IMessage {
        val message = newOutMessage()

        message.setContent(content)
        message.timestamp = IMTimeFormat.now()
        message.isOutgoing = true
        return message
    }

    /**
     * Adds the xtenant field from ImFacade.getSignatureVersion to every real-time command before
     * it is serialized.
     */
    fun sendRTMessage(json: JSONObject) {
        json.put("xtenant", ImFacade.getSignatureVersion().toLong())
        sendRTMessageWithContent(json.toString())
    }

    /**
     * Sends at once when connected. Otherwise it sends a single time after 2000 ms on a handler
     * for the calling thread's looper, whatever the connection state is by then.
     */
    private fun sendRTMessageWithContent(content: String) {
        val message = newOutMessage()
        val msg = RTMessage()
        msg.sender = message.sender
        msg.receiver = message.receiver
        msg.content = content

        ErrorReporter.report("sendRTMessage ${msg.sender}->${msg.receiver}: ${msg.content}")

        val ims = IMService.getInstance()
        val state = ims.connectState

        if (state == IMService.ConnectState.STATE_CONNECTED) {
            if (mIsSingle) {
                ims.sendRTMessageAsync(msg)
            } else {
                ims.sendGroupRTMessageAsync(msg)
            }
        } else {
            Handler().postDelayed({
                if (mIsSingle) {
                    ims.sendRTMessageAsync(msg)
                } else {
                    ims.sendGroupRTMessageAsync(msg)
                }
            }, 2000)
        }
    }

    /**
     * Shows the typing text as the title for 1 second, then restores mTitle.
     */
    private fun dealInputRt(title: String) {
        mChatViewHelper!!.setChatTitle(title)
        mChatView!!.postDelayed({ mChatViewHelper!!.setChatTitle(mTitle) }, 1000)
    }

    /**
     * Fills mMsgList from a freshly loaded page. It keeps only the first row for each UUID within
     * this page and skips msgStats 1 and P2P session rows. Incoming, readable rows are reported as
     * read in one command.
     */
    private fun dealMessages(msgList: List<IMessage>) {
        val chatUUIDList = StringBuilder() // 未读上报
        val uuids = HashSet<String>()

        msgList.forEach { m ->
            if (m.msgStats == 1) {
                return@forEach
            }

            if (!TextUtils.isEmpty(m.getUUID()) && uuids.contains(m.getUUID())) {

            } else if (m.type == MessageContent.MessageType.MESSAGE_P2P_SESSION) {

            } else {
                mMsgList.add(m)
                if (!TextUtils.isEmpty(m.getUUID())) {
                    uuids.add(m.getUUID())
                    if (!m.isOutgoing && ("voice" != Text.getMsgType(m) || m.isListened())) {
                        chatUUIDList.append(m.getUUID())
                        chatUUIDList.append(",")
                    }
                }
            }
        }

        sendReadRtMsg(chatUUIDList)
    }

    /**
     * Copies the text of a text, bot or evaluation message to the clipboard as plain text and
     * shows a confirmation. For other extras that are an EBCopyableExtra, it copies their
     * copyContent. Any other message puts an empty string on the clipboard.
     */
    fun copyMsg(msg: IMessage) {
        val showText = if (Text.parserExtras(msg) is EBText) {
            (Text.parserExtras(msg) as EBText).content
        } else if (Text.parserExtras(msg) is EBBot) {
            (Text.parserExtras(msg) as EBBot).content
        } else if (Text.parserExtras(msg) is EBEvaluate) {
            (Text.parserExtras(msg) as EBEvaluate).content
        } else {
            val model = ImFacade.parseExtras(msg, Text.MsgBodyBean.ExtrasBean::class.java)
            if (model is EBCopyableExtra) {
                model.copyContent
            } else {
                ""
            }
        }
        val cmb = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Simple text", showText)
        cmb?.setPrimaryClip(clip)

        showCustomDialog("复制成功")
    }

    abstract fun onAppClick(type: AppBean)

    /**
     * Enables submit only when tvSphizText is visible, one of the two options is checked and len
     * is positive.
     */
    fun checkSubmitBtnEnable(tvSubmit: TextView, tvSphizText: TextView,
                             cbSolved: IMCheckableTextView, cbUnSolved: IMCheckableTextView, len: Int) {
        tvSubmit.isEnabled = tvSphizText.visibility == View.VISIBLE
                && (cbSolved.isChecked || cbUnSolved.isChecked)
                && len > 0
    }
    /**
     * Passes the rows to the integrator's read-state helper; without one, nothing happens.
     */
    fun collectAndGetGroupMessageReadState(msgList:List<IMessage>) {
        getDependency()?.messageStateHelper?.requestGroupMessageReadState(msgList)
    }

    companion object {
        /**
         * Page size for the newest, earlier and later loads.
         */
        const val PAGE_MESSAGE_COUNT = 20

        /**
         * Set once when the companion is initialized and shared by every instance. Outgoing rows
         * timestamped before it that lack an ACK are marked as failed.
         */
        var uptime: Long = IMTimeFormat.now()
    }

}
