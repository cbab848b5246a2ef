/*
 * Adapts a chat message list to its row holders: each bind sets up the sender name and avatar,
 * handles a one-time highlight blink for a located message, notifies bind listeners, then
 * dispatches by holder type to the item controller or a dependency binder. Rows come from the
 * provider's display list, while selection counting, invite filtering and getmMsgList work on
 * provider.messageList. A failed send starts from the read-status renderer's resend click, goes
 * through showResendDialog, and ends in a per-type resend that uses either the activity or the
 * FileSender. Blink state is kept in adapter fields and also in tags on each recycled item view.
 */
package app.chat.ui

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cache.ColorIds
import app.cache.ViewIds
import app.chat.common.ErrorReporter
import app.chat.common.extraType
import app.chat.di.ChatServiceLocator
import filedata.IMFileDataManager
import app.chat.holder.AppraiseHolder
import app.chat.holder.BaseMessageHolder
import app.chat.holder.BindingHolder
import app.chat.holder.CardHolder
import app.chat.holder.CardMessageHolder
import app.chat.holder.ComplaintsHolder
import app.chat.holder.EvaluateHolder
import app.chat.holder.ExpenseBillsHolder
import app.chat.holder.FastMenuHolder
import app.chat.holder.FileMessageHolder
import app.chat.holder.LinkHolder
import app.chat.holder.MessageTextHolder
import app.chat.holder.NoticeCardHolder
import app.chat.holder.OrderRecordRightHolder
import app.chat.holder.OrderRightHolder
import app.chat.holder.PictureMessageHolder
import app.chat.holder.RecallTipHolder
import app.chat.holder.RecordHolder
import app.chat.holder.RecyclerHolder
import app.chat.holder.StorageHolder
import app.chat.holder.TextHolder
import app.chat.holder.TextImageHolder
import app.chat.holder.TimeHolder
import app.chat.holder.VideoHolder
import app.chat.holder.VoiceHolder
import chat.extra.MessageListHost
import app.chat.item.ChatItemController
import filesend.FileSender
import app.chat.renderer.ReadStatusRenderer
import app.dialog5.UiUtils
import app.res3.ToastHelper
import app.statistics2.StatisticsManager
import app.util5.getColorCompat
import chat.message2.CallMessageObserver
import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.torvinor.bauhinia.adapter.DefaultIMChatAdapterDependency
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.adapter.ImChattingListBaseAdapter
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBGroupNotice
import com.torvinor.bauhinia.db.message.EBQuote
import com.torvinor.bauhinia.db.message.Text
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.ChatParamProvider
import dialog.DefaultDialogHelper
import im.bridge.ImBridge
import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The provider supplies the activity, message lists, user info and chat flags, and presenter is
 * the FileSender used to resend media that still has a stored file record.
 */
open class ChattingListAdapter(
    private val provider: ChatParamProvider,
    private val contentLongClickListener: ImChattingListBaseAdapter.ContentLongClickListener,
    private val presenter: FileSender
) :
    ImChattingListBaseAdapter(provider.activity), MessageListHost {

    // 消息定位，闪
    private var hasBlinked = false
    /**
     * Set by setPendingBlinkPosition and consumed in cancelBlinkPending when that exact instance
     * is bound again.
     */
    private var pendingBlinkMessage: IMessage? = null

    /**
     * Listeners are called inside bindViewHolder after sender and blink handling but before the
     * type-specific binding.
     */
    interface BindListener {
        fun onMessageBind(message: IMessage, holder: BaseMessageHolder, position: Int)
    }

    /**
     * Returned by getDependency and passed to the ChatItemController and the notification and
     * recalled-message binders, so holder callbacks reach the provider and item controller through
     * this one object.
     */
    private val chatDependency: IMChatAdapterDependency = object : DefaultIMChatAdapterDependency() {
        override val messageStateBinder: ReadStatusRenderer = object : ReadStatusRenderer {
            override fun getChatType(): Int = provider.chatType
            override fun getSendingAnimation(): Animation = itemController.mSendingAnim
            override fun onResendClick(holder: BaseMessageHolder?, message: IMessage) {
                holder?.let { itemController.showResendDialog(it, message) }
            }

            override fun onReadCountClick(message: IMessage) = provider.onReadStateRequested(message)
            // onSendFailed stores the message's local id under the item controller's localConvId,
            // and onAckReceived removes the same pair, so the two must use the same conversation
            // id.
            override fun onSendFailed(message: IMessage) =
                ImChatItemControllerBase.checkAndSaveSendFail(message.msgLocalID.toString(), itemController.localConvId)

            override fun onAckReceived(message: IMessage) =
                ImChatItemControllerBase.checkAndRemoveSendFail(message.msgLocalID.toString(), itemController.localConvId)
        }

        override fun onQuoteClick(msg: IMessage, item: EBQuote) {
            provider.onQuoteClick(msg, item)
        }

        override fun setInputTextAndSelectLast(text: CharSequence?) {
            provider.setInputText(text, true)
        }

        override fun onGroupNoticeClick(item: EBGroupNotice) {}

        // Always returns true, even when view is null and no listener is called, so a long press
        // is treated as consumed.
        override fun onMessageContentLongClick(position: Int, view: View?): Boolean {
            view?.let { contentLongClickListener.onContentLongClick(position, it) }
            return true
        }

        // A null item returns before anything is recorded; configType 1 opens the item's link (if
        // present) as a URI, 2 opens self service, and any other type opens nothing but still
        // records the click event.
        override fun onLocalSelfServiceClick(item: IMWelcomeInfoBean.FunctionConfigsBean?) {
            item ?: return
            if (item.configType == 1) {
                item.link?.let { ImBridge.openUri(Uri.parse(it)) }
            } else if (item.configType == 2) {
                provider.openSelfService()
            }
            StatisticsManager.recordEvent(
                "innerConsultation_function_config_click",
                "",
                "内部咨询自助服务点击",
                false,
                mapOf(
                    "name" to (item.title ?: ""),
                    "staffId" to ImBridge.appId,
                )
            )
        }
    }

    /**
     * A copy-on-write list lets a listener add or remove listeners while bindViewHolder is
     * iterating, because forEach walks a snapshot.
     */
    private val bindListeners = CopyOnWriteArrayList<BindListener>()

    /**
     * Null is ignored, and adding the same listener twice means it is called twice per bind;
     * removal drops one occurrence.
     */
    fun addBindListener(listener: BindListener?) {
        listener?.let { bindListeners.add(it) }
    }

    fun removeBindListener(listener: BindListener?) {
        listener?.let { bindListeners.remove(it) }
    }

    fun getConversationType(): Int {
        return provider.conversationType
    }

    fun getGroupId(): Long {
        return provider.groupId
    }

    fun getChatActivity(): IMChatBaseActivity {
        return provider.activity
    }

    /**
     * Scans the whole provider.messageList on every call, not the display list; itemCheckClick
     * uses it to cap the selection.
     */
    fun getSelectedCount(): Int {
        var count = 0
        for (m in provider.messageList) {
            if (m.isSelected) {
                count++
            }
        }
        return count
    }

    /**
     * Outgoing messages open the local user's conversation. For incoming ones, the first matching
     * provider check wins: interception, then an async lookup of the sender uid (a failed lookup
     * opens nothing), then the target user for service chats; if none match, nothing happens.
     */
    fun handleHeadIconClick(
        message: IMessage,
        localUser: IMUserInfo?,
        targetUser: IMUserInfo?
    ) {
        if (message.isOutgoing) {
            localUser?.userStaffIdWithPrefix?.let { ImBridge.openConversation(it) }
        } else {
            /**
             *  对方信息界面
             */
            if (provider.isHeadIconClickIntercepted()) {
                provider.onHeadIconClick()
            } else if (provider.isAccessUserChat()) {
                provider.activity.lifecycleScope.launch {
                    ChatServiceLocator.userInfoRepository
                        .getUserInfoByUserUid(message.sender)
                        .onSuccess { r ->
                            ImBridge.openConversation(r.userStaffIdWithPrefix)
                        }
                }
            } else if (provider.isServiceChat()) {
                targetUser?.userStaffIdWithPrefix?.let { ImBridge.openConversation(it) }
            }
        }
    }

    /**
     * Flashes the row twice: color 500 ms, transparent 500 ms, color 500 ms, then transparent,
     * about 1.5 s in all. The job runs in the activity's lifecycleScope. Its job and message id
     * are stored as view tags so a later bind of a recycled view can cancel it.
     */
    fun blinkView(message: IMessage, m: BaseMessageHolder) {
        val itemView = m.itemView
        val job = getChatActivity().lifecycleScope.launch {
            val context = itemView.context
            itemView.setBackgroundColor(context.getColorCompat(ColorIds.blinkColor))
            delay(500)
            itemView.setBackgroundColor(Color.TRANSPARENT)
            delay(500)
            itemView.setBackgroundColor(context.getColorCompat(ColorIds.blinkColor))
            delay(500)
            itemView.setBackgroundColor(Color.TRANSPARENT)
            itemView.setTag(ViewIds.blinkJobTag, null)
            itemView.setTag(ViewIds.blinkMessageTag, null)
        }
        itemView.setTag(ViewIds.blinkJobTag, job)
        itemView.setTag(ViewIds.blinkMessageTag, message.msgLocalID)
    }

    /**
     * Cancels only when the view's recorded message id is missing or differs from the message now
     * bound and a job tag exists. For example, a view blinking message 42 that is rebound to
     * message 57 stops and turns transparent, while a rebind to 42 lets the blink go on.
     */
    fun cancelBlink(message: IMessage, m: BaseMessageHolder) {
        // 取消点击后闪
        m.itemView.let { cv ->
            val lastID = cv.getTag(ViewIds.blinkMessageTag)
            val lastJob = cv.getTag(ViewIds.blinkJobTag)
            if ((lastID !is Long || message.msgLocalID != lastID) && lastJob is Job) {
                ErrorReporter.report("target 不相等，tag 为 job，取消")
                lastJob.cancel()
                cv.setTag(ViewIds.blinkJobTag, null)
                cv.setTag(ViewIds.blinkMessageTag, null)
                cv.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * One-shot: once hasBlinked is true this path never blinks again. A locationMsgId of 0 means
     * no target and disables it at the first bind; otherwise it stays armed until the matching
     * local id is bound.
     */
    fun blinkIfTargetMessage(message: IMessage, m: BaseMessageHolder) {
        if (hasBlinked) {
            return
        }
        if (provider.locationMsgId == 0L) {
            hasBlinked = true
        } else {
            if (message.msgLocalID == provider.locationMsgId) {
                ErrorReporter.report("找到定位的消息，进行闪烁 $message")
                hasBlinked = true
                blinkView(message, m)
            }
        }
    }

    /**
     * 显示发送者姓名与头像，并设置头像点击
     */
    fun bindSenderView(message: IMessage, m: BaseMessageHolder) {
        val p = m.nameText
        val q = m.avatarImage
        // The name view is passed only for incoming messages when the provider does not hide
        // names; otherwise null goes to the renderer so no name is bound here.
        var r: TextView? = if (message.isOutgoing) null else p
        if (provider.shouldHideSenderName()) {
            r = null
        }
        r?.visibility = View.VISIBLE
        ChatServiceLocator.messageRenderer
            .bindDefault(message, r, q)

        // The listener is replaced on every bind so the click always uses the message currently
        // shown in the recycled view.
        q?.setOnClickListener {
            handleHeadIconClick(
                message,
                provider.selfUserInfo,
                provider.targetUserInfo
            )
        }
    }

    /**
     * Puts the row into the sending state first. A fid of 0 means no file record to look up, and a
     * missing record also falls back to the activity's generic sendMessage instead of uploading
     * the file again.
     */
    fun resendFileMessage(holder: FileMessageHolder, message: IMessage) {
        holder.statusImage?.visibility = View.GONE
        holder.sendProgress?.visibility = View.VISIBLE
        holder.sendProgress?.startAnimation(itemController.mSendingAnim)
        val bean = if (message.fid == 0L) null else IMFileDataManager.getInstance().getOne(message.fid)
        if (bean == null) {
            getChatActivity().sendMessage(message)
        } else {
            presenter.sendFile(
                bean,
                getConversationType(),
                provider.targetUserInfo,
                provider.selfUserInfo,
                getGroupId(),
                provider.assistantType,
                provider.internalDialogueType
            )
        }
    }

    fun resendImageMessage(holder: PictureMessageHolder, message: IMessage) {
        holder.sendProgress?.visibility = View.VISIBLE
        holder.sendProgress?.startAnimation(itemController.mSendingAnim)
        // The picture is dimmed to 0.75 alpha while the resend is in progress.
        holder.pictureImage.alpha = 0.75f
        holder.statusImage?.visibility = View.GONE
        holder.loadingProgress?.visibility = View.VISIBLE
        val bean = if (message.fid == 0L) null else IMFileDataManager.getInstance().getOne(message.fid)
        if (bean == null) {
            getChatActivity().sendMessage(message)
        } else {
            presenter.sendImage(
                bean,
                getConversationType(),
                provider.targetUserInfo,
                provider.selfUserInfo,
                getGroupId(),
                false,
                provider.assistantType,
                provider.internalDialogueType
            )
        }
    }

    /**
     * Text has no file record, so it always goes through the activity's sendMessage after the
     * status icon is swapped for the progress spinner.
     */
    fun resendTextMessage(holder: BaseMessageHolder, message: IMessage) {
        holder.statusImage?.visibility = View.GONE
        holder.sendProgress?.visibility = View.VISIBLE
        holder.sendProgress?.startAnimation(itemController.mSendingAnim)
        getChatActivity().sendMessage(message)
    }

    fun resendVideoMessage(holder: VideoHolder, message: IMessage) {
        holder.sendProgress?.visibility = View.VISIBLE
        holder.sendProgress?.startAnimation(itemController.mSendingAnim)
        holder.videoImage.alpha = 0.75f
        holder.statusImage?.visibility = View.GONE
        val bean = if (message.fid == 0L) null else IMFileDataManager.getInstance().getOne(message.fid)
        if (bean == null) {
            getChatActivity().sendMessage(message)
        } else {
            presenter.sendVideo(
                bean,
                getConversationType(),
                provider.targetUserInfo,
                provider.selfUserInfo,
                getGroupId(),
                provider.assistantType,
                provider.internalDialogueType
            )
        }
    }

    fun resendVoiceMessage(holder: VoiceHolder, message: IMessage) {
        holder.statusImage?.visibility = View.GONE
        holder.sendProgress?.visibility = View.VISIBLE
        holder.sendProgress?.startAnimation(itemController.mSendingAnim)
        val bean = if (message.fid == 0L) null else IMFileDataManager.getInstance().getOne(message.fid)
        if (bean == null) {
            getChatActivity().sendMessage(message)
        } else {
            presenter.sendVoice(
                bean,
                getConversationType(),
                provider.targetUserInfo,
                provider.selfUserInfo,
                getGroupId(),
                provider.assistantType,
                provider.internalDialogueType
            )
        }
    }

    /**
     *  重发消息弹窗
     *  @param holder  item ui 控件 用于未发消息时重发
     *  @param msg  发送失败的消息
     */
    override fun showResendDialog(holder: BaseMessageHolder, msg: IMessage) {
        // The confirm button dismisses first and then acts only when the message is Text with
        // non-null extras; for any other message it resends nothing. The file, image, video and
        // voice branches cast the holder, so the holder's type must match the extra type, and
        // every other extra type goes to resendTextMessage.
        UiUtils.createTwoButtonDialog(
            context, "重发消息", "确定要重发此条消息吗?", "重发", "取消", false,
            DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                if (Text.checkIsTextAndExtraNotNull(msg)) {
                    val extra = Text.parserExtras(msg)
                    when (extra.type) {
                        "file" -> resendFileMessage(
                            holder as FileMessageHolder,
                            msg
                        )

                        "image" -> resendImageMessage(
                            holder as PictureMessageHolder,
                            msg
                        )

                        "video" -> resendVideoMessage(
                            holder as VideoHolder,
                            msg
                        )

                        "voice" -> resendVoiceMessage(
                            holder as VoiceHolder,
                            msg
                        )

                        else -> resendTextMessage(holder, msg)
                    }
                }
            },
            DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() })
    }

    override fun getDependency(): IMChatAdapterDependency {
        return chatDependency
    }

    /**
     * Stores the message at index i (null when out of range) and asks for that row to be rebound,
     * so the blink starts from cancelBlinkPending once the holder is bound.
     */
    fun setPendingBlinkPosition(i: Int) {
        pendingBlinkMessage = data.getOrNull(i)
        notifyItemChanged(i)
    }

    /**
     * Compares by identity, so a different object with the same content does not trigger the
     * pending blink.
     */
    fun cancelBlinkPending(message: IMessage, m: BaseMessageHolder) {
        if (message === pendingBlinkMessage) {
            pendingBlinkMessage = null
            blinkView(message, m)
        }
    }

    /**
     * Reads the provider's display list on each access instead of caching it, so rows always
     * reflect the provider's current list.
     */
    override val data: MutableList<IMessage>
        get() = provider.getDisplayMessages()

    /**
     * Builds a new ChatItemController on each call from the activity's display density, the chat
     * info, the target name, the group id and this adapter's dependency.
     */
    override fun getChatItemController(): ImChatItemControllerBase {
        return ChatItemController(
            this,
            provider,
            getChatActivity().resources.displayMetrics.density,
            contentLongClickListener,
            provider.getChatInfo(),
            provider.targetUserName,
            getGroupId(),
            getDependency()
        )
    }

    /**
     * Order matters: cancelBlink must run before a new blink is started. If blinkIfTargetMessage
     * ran first, the tags would already hold the current id, the stale job from the recycled view
     * would not be cancelled, and it would later clear the new blink's tags.
     */
    override fun bindViewHolder(msg: IMessage, holder: BaseMessageHolder, position: Int) {

        bindSenderView(msg, holder)
        cancelBlink(msg, holder)
        blinkIfTargetMessage(msg, holder)
        cancelBlinkPending(msg, holder)

        // Called on every bind, including rebinds from notifyItemChanged, so the provider sees the
        // same message more than once.
        provider.onMessageRead(msg)

        bindListeners.forEach {
            it.onMessageBind(msg, holder, position)
        }

        // Kotlin picks the first matching is-branch, so a holder that is an instance of several
        // listed types goes to the earliest one; holder types not listed get no type-specific
        // binding.
        when (holder) {
            is TextHolder -> {
                itemController.handleTextMsg(msg, holder, position)
            }

            is VoiceHolder -> {
                itemController.handleVoiceMsg(msg, holder, position)
            }

            is PictureMessageHolder -> {
                itemController.handleImgMsg(msg, holder, position)
            }

            is CardMessageHolder -> {
                getDependency().notificationMessageBinder.bindNotificationMessage(
                    holder, msg, false, getDependency()
                )
            }

            is TimeHolder -> {
                itemController.handleTimeBaseMsg(msg, holder)
            }

            is VideoHolder -> {
                itemController.handleVideoMsg(msg, holder, position)
            }

            is OrderRightHolder -> {   //聊天订单消息
                itemController.handleOrderMsg(msg, holder, position)
            }

            is OrderRecordRightHolder -> {   //商品消息
                itemController.handleProductMsg(msg, holder, position)
            }

            is FastMenuHolder -> {   //快捷回复消息
                itemController.handleFastMenu(msg, holder)
            }

            is RecyclerHolder -> {
                itemController.handleAidesList(msg, holder)
            }

            is NoticeCardHolder -> {
                itemController.handlePerfectOrder(msg, holder)
            }

            is BindingHolder -> {
                itemController.handleAidesWaiting(msg, holder)
            }

            is ComplaintsHolder -> {
                itemController.handleComplaints(msg, holder, position)
            }

            is AppraiseHolder -> {
                itemController.handleAppraise(msg, holder, position)
            }

            is ExpenseBillsHolder -> {
                itemController.handleExpenseBills(msg, holder, position)
            }

            is RecallTipHolder -> {
                getDependency().recalledMessageBinder.bindTextMessage(
                    holder,
                    msg,
                    getDependency()
                )
            }

            is MessageTextHolder -> {
                itemController.handleChatVideoMsg(msg, holder, position)
            }

            is CardHolder -> {
                itemController.handleBusinessCardMsg(msg, holder, ImBridge.appId, position)
            }

            is EvaluateHolder -> {
                itemController.handleEvaluateMsg(msg, holder, position)
            }

            is TextImageHolder -> {
                itemController.handleAIMsg(msg, holder, position)
            }

            is RecordHolder -> {   //聊天记录
                itemController.handleChatRecordMsg(msg, holder, position)
            }

            is FileMessageHolder -> {
                itemController.handleFileMsg(msg, holder, position)
            }

            is LinkHolder -> {
                itemController.handleArticleMsg(msg, holder, position)
            }

            is StorageHolder -> {
                itemController.handleStorage(msg, holder, position)
            }
        }

    }

    /**
     * The full provider.messageList, which can differ from the display list returned by data.
     */
    override fun getmMsgList(): ArrayList<IMessage> {
        return provider.messageList
    }

    /**
     * Flags the last element of data and refreshes it (indexOfLast { true } equals size minus
     * one); an empty list leaves both the flag and isLoadEarliering unchanged.
     */
    override fun addLoadEarlierItem() {
        if (data.isEmpty()) return

        data.lastOrNull()?.isLoadEarlier = true
        notifyItemChanged(data.indexOfLast { true })
        isLoadEarliering = true
    }

    /**
     * Clears the flag on every flagged item, not just the last one, refreshing each of those rows.
     */
    override fun removeLoadEarlierItem() {
        data.forEachIndexed { index, item ->
            if (item.isLoadEarlier) {
                item.isLoadEarlier = false
                notifyItemChanged(index)
            }
        }

        isLoadEarliering = false
    }

    /**
     * The load-later flag goes on the first element, index 0, the opposite end from the
     * load-earlier flag.
     */
    override fun addLoadLaterItem() {
        if (data.isEmpty()) return
        data.firstOrNull()?.isLoadLater = true
        notifyItemChanged(0)
        isLoadLatering = true
    }

    override fun removeLoadLaterItem() {
        data.forEachIndexed { index, item ->
            if (item.isLoadLater) {
                item.isLoadLater = false
                notifyItemChanged(index)
            }
        }
        isLoadLatering = false
    }

    override fun updateData() {
    }

    /**
     * The item controller keeps the id used for the send-fail bookkeeping in the dependency's
     * read-status renderer.
     */
    override fun setLocalConvId(localConvId: String) {
        this.itemController.setLocalConvId(localConvId)
    }

    /**
     * Deselecting is always allowed. Selecting is refused with a toast for chat-record messages
     * and with a dialog once 50 are selected: with 49 selected the click makes 50, and with 50 it
     * shows the limit dialog.
     */
    override fun itemCheckClick(msg: IMessage, position: Int) {
        if (msg.isSelected) {
            msg.isSelected = false
            notifyItemChanged(position)
        } else {

            if (msg.extraType == "chatRecord") {
                ToastHelper.show("您选择的消息中包含消息记录类型暂不支持转发给客户")
            } else {
                if (getSelectedCount() >= 50) {
                    DefaultDialogHelper.showMessage(
                        provider.activity,
                        "最多可选择50条消息"
                    )
                } else {
                    msg.isSelected = true
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Removes call-invite messages from provider.messageList in place through the iterator, which
     * avoids a ConcurrentModificationException; it sends no adapter notification.
     */
    override fun filterMsgChatInvite() {
        val iterator = getmMsgList().iterator()

        while (iterator.hasNext()) {
            val next = iterator.next()

            if (CallMessageObserver.isCallInvite(next)
            ) {
                iterator.remove()
            }
        }
    }

    override fun updateData(position: Int, count: Int) {

    }

}
