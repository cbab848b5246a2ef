/*
 * Maps each chat message in a list supplied by a subclass to a RecyclerView row. getItemViewType
 * turns a message into an integer view type, using its recall state, the type field of its parsed
 * extras or its content class. onCreateViewHolder then inflates the matching send or receive
 * layout into a holder. Types it does not recognise are offered to ExtraRendererRegistry at both
 * steps, falling back to a text row or a notification card. onBindViewHolder applies shared row
 * state (margin, selection check, loading spinners, read status) around the subclass's
 * bindViewHolder and then lets the registry bind extra renderers, while subclasses own the list,
 * controller, dependency and data-change operations.
 */
package com.torvinor.bauhinia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Headline
import com.torvinor.bauhinia.db.message.Notification
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.message.TimeBase
import com.torvinor.imkit.R

import app.chat.holder.AppraiseHolder
import app.chat.holder.BaseMessageHolder
import app.chat.holder.BindingHolder
import app.chat.holder.CardHolder
import app.chat.holder.CardMessageHolder
import app.chat.holder.ComplaintBindingHolder
import app.chat.holder.ComplaintsHolder
import app.chat.holder.DefaultMessageHolder
import app.chat.holder.EvaluateHolder
import app.chat.holder.ExpenseBillsHolder
import app.chat.holder.FastMenuHolder
import app.chat.holder.FileMessageHolder
import app.chat.holder.LinkHolder
import app.chat.holder.MessageTextHolder
import app.chat.holder.NoticeCardHolder
import app.chat.holder.OfflineTipHolder
import app.chat.holder.OrderRecordRightHolder
import app.chat.holder.OrderRightHolder
import app.chat.holder.PictureMessageHolder
import app.chat.holder.RecallTipHolder
import app.chat.holder.RecordHolder
import app.chat.holder.RecyclerHolder
import app.chat.holder.RecyclerViewHolder
import app.chat.holder.ShareCardHolder
import app.chat.holder.StorageHolder
import app.chat.holder.TextHolder
import app.chat.holder.TextImageHolder
import app.chat.holder.TimeHolder
import app.chat.holder.TransferCardHolder
import app.chat.holder.VideoHolder
import app.chat.holder.VoiceHolder

import chat.extra.ExtraRendererRegistry

import util.DensityUtil

/**
 * There is only a secondary constructor, so every subclass must pass a Context; it is kept for
 * inflating layouts, resolving colors and converting dp to px.
 */
abstract class ImChattingListBaseAdapter : RecyclerView.Adapter<BaseMessageHolder> {
    val context: Context

    /**
     * Built on first use rather than in the constructor, by which point context is set; the same
     * inflater is reused for every holder created in onCreateViewHolder.
     */
    private val mInflater by lazy {
        LayoutInflater.from(context)
    }

    var isLoadEarliering = false
    var isLoadLatering = false
    /**
     * Read on every bind: it shows the check icon and bubble overlay, and it hides the time text.
     */
    var isSelectMode = false

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Lazy, so the abstract getChatItemController runs on first access instead of inside this base
     * constructor, where a subclass's own properties would not yet be initialized; the result is
     * then cached for the adapter's lifetime.
     */
    val itemController: ImChatItemControllerBase by lazy {
        getChatItemController()
    }

    abstract fun getChatItemController(): ImChatItemControllerBase

    abstract fun updateData()

    abstract fun updateData(start: Int, count: Int)

    /**
     * Backing list for the count, the view type and the binding; every position given to this
     * adapter indexes into it, so it has to change together with the matching RecyclerView notify
     * calls.
     */
    abstract fun getmMsgList(): MutableList<IMessage>

    /**
     * Reads the row position from the clicked view's tag, so whoever installs this listener must
     * have stored an Int position there; any other tag type fails the cast.
     */
    abstract class ContentLongClickListener : View.OnLongClickListener {
        abstract fun onContentLongClick(position: Int, v: View)

        // Always returns true, so the long press is consumed even when no tag is set and
        // onContentLongClick is skipped.
        override fun onLongClick(view: View): Boolean {
            val position = view.getTag()
            if (position != null) {
                onContentLongClick(position as Int, view)
            }
            return true
        }
    }

    /**
     * View type ids: each must be distinct and have a branch in onCreateViewHolder. The send and
     * receive variants of one message kind get separate ids so that each uses its own layout.
     * Types returned by ExtraRendererRegistry share this number space, so a registry type equal to
     * one of these would be built as the built-in row.
     */
    private var TYPE_SEND_TXT = 0
    private val TYPE_RECEIVE_TXT = 1
    private val TYPE_SEND_IMAGE = 2
    private val TYPE_RECEIVER_IMAGE = 3
    private val TYPE_SEND_FILE = 4
    private val TYPE_RECEIVE_FILE = 5
    private val TYPE_SEND_VOICE = 6
    private val TYPE_RECEIVER_VOICE = 7
    private val TYPE_SEND_LOCATION = 8
    private val TYPE_RECEIVER_LOCATION = 9
    private val TYPE_NOTIFICATION = 10
    private val TYPE_SEND_VIDEO = 11
    private val TYPE_RECEIVE_VIDEO = 12
    private val TYPE_CUSTOM_TXT = 13

    private val TYPE_SEND_ORDER = 14
    private val TYPE_RECEIVER_ORDER = 15
    private val TYPE_SEND_PRODUCT = 16
    private val TYPE_RECEIVER_PRODUCT = 17

    private val TYPE_EVALUATE = 18//满意度评价

    private val TYPE_HIDE_MSG = 19

    private val TYPE_AI_MSG = 20

    private val TYPE_OFFLINE_TIP = 21

    private val TYPE_FAST_MENU = 22

    private val TYPE_TIME_BASE = 23

    private val TYPE_RECALL_MSG = 24

    private val TYPE_CHAT_NOTICE_RECEIVER = 25
    private val TYPE_CHAT_NOTICE_SEND = 26

    private val TYPE_SEND_BUSINESS_CARD = 27
    private val TYPE_RECEIVER_BUSINESS_CARD = 28

    private val TYPE_SEND_CHAT_RECORD = 29
    private val TYPE_RECEIVER_CHAT_RECORD = 30

    private val TYPE_NEW_MSG_LINE = 31

    /**
     * The aidesList and selfServiceList extras return these types directly from getItemViewType,
     * building RecyclerHolder and RecyclerViewHolder respectively.
     */
    private val TYPE_AIDES_LIST = 32

    private val TYPE_RECEIVER_PERFECT_ORDER = 33//推荐订单

    private val TYPE_RECEIVER_WAITING = 34  //等待过程中会话状态信息


    private val TYPE_SEND_COMPLAINTS = 35//投诉
    private val TYPE_RECEIVER_COMPLAINTS = 36

    private val TYPE_SELF_SERVICE_LIST = 37

    private val TYPE_SEND_APPRAISE = 38//评价详情
    private val TYPE_RECEIVER_APPRAISE = 39

    private val TYPE_SEND_EXPENSE_BILLS = 40//财务申请
    private val TYPE_RECEIVER_EXPENSE_BILLS = 41
    /**
     * The productReadySend and orderReadySend extras map to one type each whatever the direction,
     * building TransferCardHolder and ShareCardHolder.
     */
    private val TYPE_PRODUCT_READY_SEND = 42

    private val TYPE_BOT_MENU = 43
    private val TYPE_SEND_ARTICLE = 44
    private val TYPE_RECEIVE_ARTICLE = 45

    private val TYPE_SEND_STORAGE = 46
    private val TYPE_RECEIVE_STORAGE = 47

    private val TYPE_ORDER_READY_SEND = 50

    /**
     * May be null. When present, it can supply a messageStateBinder that replaces the built-in
     * read-state text, and it is passed to the registry's bind dispatch.
     */
    abstract fun getDependency(): IMChatAdapterDependency?

    abstract fun addLoadEarlierItem()

    abstract fun addLoadLaterItem()

    abstract fun removeLoadEarlierItem()

    abstract fun removeLoadLaterItem()

    /**
     * Called when the bubble overlay is tapped in select mode, with the message and the position
     * captured at that bind.
     */
    abstract fun itemCheckClick(imMessage: IMessage, position: Int)

    /**
     * Invoked from getItemCount before the size is read, so any change it makes to the list is
     * reflected in the count returned.
     */
    abstract fun filterMsgChatInvite()

    /**
     * Nothing here runs for holders without readStatusIcon, and that includes the bubble overlay.
     * Voice messages get visibility but no checked or unchecked image, and their bubble click is
     * cleared, so they cannot be toggled through the bubble. Every other message toggles through
     * itemCheckClick.
     */
    private fun handItemChecked(message: IMessage, holder: BaseMessageHolder, position: Int) {
        holder.readStatusIcon?.let {
            it.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            if ("voice" != Text.getMsgType(message)) {
                it.setImageResource(if (message.isSelected) R.mipmap.im_ic_circle_checked_oa else R.mipmap.im_ic_circle_unchecked_oa)
            }
            holder.bubbleView?.apply {
                visibility = if (isSelectMode) View.VISIBLE else View.GONE
                if ("voice" == Text.getMsgType(message)) {
                    setOnClickListener(null)
                } else setOnClickListener { itemCheckClick(message, position) }
            }
        }
    }

    /**
     * Spinners mirror flags on the message: sendProgress follows isLoadEarlier and loadingProgress
     * follows isLoadLater. Both are set on every bind, so a recycled holder never keeps another
     * row's spinner.
     */
    private fun handLoadingStats(message: IMessage, helper: BaseMessageHolder) {
        helper.sendProgress?.let {
            it.visibility = if (message.isLoadEarlier) View.VISIBLE else View.GONE
        }
        helper.loadingProgress?.let {
            it.visibility = if (message.isLoadLater) View.VISIBLE else View.GONE
        }
    }

    /**
     * run is inline, so the return inside it leaves handReadStats entirely. When the dependency
     * supplies a messageStateBinder, that binder alone handles read state and the built-in text
     * below is skipped.
     */
    private fun handReadStats(message: IMessage, helper: BaseMessageHolder) {
        run {
            getDependency()?.let {
                it.messageStateBinder?.let { b ->
                    b.bindReadCount(message, helper)
                    return
                }
            }
        }

        // Only outgoing messages show read state, and it is written into timeText. A readStats of
        // 0 shows 未读 (unread) in the es_r color; every other value, negatives included, shows 已读
        // (read) in es_gr.
        if (message.isOutgoing) {
            helper.timeText?.let {
                when (message.readStats) {
                    0 -> {//未读
                        it.setTextColor(ContextCompat.getColor(context, R.color.es_r))
                        it.text = "未读"
                    }
                    else -> { //已读
                        it.setTextColor(ContextCompat.getColor(context, R.color.es_gr))
                        it.text = "已读"
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Runs on every count query, and RecyclerView makes these often, so filterMsgChatInvite is
        // called repeatedly and has to be cheap and repeatable.
        filterMsgChatInvite()
        return getmMsgList().size
    }

    /**
     * The id is just the position, so it is not tied to a message and changes whenever rows are
     * inserted or removed above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Precedence: a recalled message (msgStats 2) wins over any content; next, a Text message with
     * extras is classified by the extras type; otherwise the content class decides. Example: an
     * outgoing message whose extras type is image gives TYPE_SEND_IMAGE (2), and
     * onCreateViewHolder inflates im_chat_item_send_image into a PictureMessageHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getmMsgList()[position]
        // Receive text is the default when nothing below assigns a type.
        var itemType = TYPE_RECEIVE_TXT
        if (message.msgStats == 2) {
            itemType = TYPE_RECALL_MSG
        } else if (Text.checkIsTextAndExtraNotNull(message)) {
            // A null parse result gives a null extraType, which matches no literal and reaches the
            // else branch, where it is offered to the registry before falling back to text by
            // direction.
            when (val extraType = Text.parserExtras(message)?.type) {
                "text" -> {
                    itemType = if (message.isOutgoing) TYPE_SEND_TXT else TYPE_RECEIVE_TXT
                }

                "image" -> {
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_IMAGE
                    } else {
                        TYPE_RECEIVER_IMAGE
                    }
                }

                "voice" -> {
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_VOICE
                    } else {
                        TYPE_RECEIVER_VOICE
                    }
                }

                "file" -> {
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_FILE
                    } else {
                        TYPE_RECEIVE_FILE
                    }
                }
                "article" -> {
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_ARTICLE
                    } else {
                        TYPE_RECEIVE_ARTICLE
                    }
                }

                "video" -> {
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_VIDEO
                    } else {
                        TYPE_RECEIVE_VIDEO
                    }
                }

                "order" -> {
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_ORDER
                    } else {
                        TYPE_RECEIVER_ORDER
                    }
                }
                "product" -> {
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_PRODUCT
                    } else {
                        TYPE_RECEIVER_PRODUCT
                    }
                }
                "notice" -> {
                    // Kinds that do not depend on direction (notice, evaluate, bot, botMenu,
                    // offline, fastMenu) use one row type for both sides.
                    itemType = TYPE_NOTIFICATION
                }
                "evaluate" -> {
                    itemType = TYPE_EVALUATE
                }
                "bot" -> {
                    itemType = TYPE_AI_MSG
                }

                "botMenu" -> {
                    itemType = TYPE_BOT_MENU
                }

                "rebot" -> {
                    // Treated exactly like text, as a send or receive text row by direction.
                    itemType = if (message.isOutgoing) {
                        TYPE_SEND_TXT
                    } else {
                        TYPE_RECEIVE_TXT
                    }
                }

                "offline" -> {
                    itemType = TYPE_OFFLINE_TIP
                }

                "fastMenu" -> {
                    itemType = TYPE_FAST_MENU
                }
                "aidesList" -> return TYPE_AIDES_LIST

                "selfServiceList" -> return TYPE_SELF_SERVICE_LIST

                "videoChat" -> itemType = if (message.isOutgoing) {
                    TYPE_CHAT_NOTICE_SEND
                } else {
                    TYPE_CHAT_NOTICE_RECEIVER
                }

                "businessCard" -> itemType = if (message.isOutgoing) {
                    TYPE_SEND_BUSINESS_CARD
                } else {
                    TYPE_RECEIVER_BUSINESS_CARD
                }

                "chatRecord" -> itemType = if (message.isOutgoing) {
                    TYPE_SEND_CHAT_RECORD
                } else {
                    TYPE_RECEIVER_CHAT_RECORD
                }

                "perfectOrder" -> return TYPE_RECEIVER_PERFECT_ORDER

                "waiting" -> return TYPE_RECEIVER_WAITING
                "complaints" -> itemType = if (message.isOutgoing) {
                    TYPE_SEND_COMPLAINTS
                } else {
                    TYPE_RECEIVER_COMPLAINTS
                }

                "evaluateNews" -> itemType = if (message.isOutgoing) {
                    TYPE_SEND_APPRAISE
                } else {
                    TYPE_RECEIVER_APPRAISE
                }

                "caiwuApply" -> itemType = if (message.isOutgoing) {
                    TYPE_SEND_EXPENSE_BILLS
                } else {
                    TYPE_RECEIVER_EXPENSE_BILLS
                }

                "productReadySend" -> itemType = TYPE_PRODUCT_READY_SEND
                "orderReadySend" -> itemType = TYPE_ORDER_READY_SEND

                "storage" -> itemType = if (message.isOutgoing) {
                    TYPE_SEND_STORAGE
                } else {
                    TYPE_RECEIVE_STORAGE
                }

                else -> {
                    // 其他类型交给扩展渲染器决定, 无结果时按文本处理
                    itemType = ExtraRendererRegistry.getViewTypeForExtra(extraType, message.isOutgoing)
                        ?: if (message.isOutgoing) TYPE_SEND_TXT else TYPE_RECEIVE_TXT
                }
            }
        } else {
            // Without parsed extras, the content class decides. TimeBase is tested before
            // Headline, so content matching both gets the time row; any other Notification becomes
            // a notification card, and anything else is a plain text row by direction.
            val content = message.content
            if (content is Notification) {
                itemType = if (content is TimeBase) {
                    TYPE_TIME_BASE
                } else if (content is Headline) {
                    TYPE_NEW_MSG_LINE
                } else {
                    TYPE_NOTIFICATION
                }
            } else {
                itemType = if (message.isOutgoing) TYPE_SEND_TXT else TYPE_RECEIVE_TXT
            }
        }
        return itemType
    }

    /**
     * Indexes directly, so an out-of-range position throws, unlike onBindViewHolder, which uses
     * getOrNull.
     */
    open fun getMessage(position: Int): IMessage {
        return getmMsgList()[position]
    }

    /**
     * Order matters: shared state first, then the subclass bind, then registry renderers, then
     * select-mode hiding and finally read state. Because read state is written last, for outgoing
     * rows it replaces whatever bindViewHolder put into timeText's text and color.
     */
    override fun onBindViewHolder(holder: BaseMessageHolder, position: Int) {
        holder.contentContainer?.let {
            if (it.layoutParams is LinearLayout.LayoutParams) {
                val lp = it.layoutParams as LinearLayout.LayoutParams
                // Only the last row gets a 10dp top margin, converted to pixels; every other row
                // is reset to 0 because holders are recycled and could carry the margin over from
                // an earlier bind. The existing LayoutParams object is changed in place.
                lp.topMargin =
                    if (position == getmMsgList().size - 1) DensityUtil.dip2px(context, 10f) else 0
            }
        }
        // getOrNull skips all binding when the position is beyond the list, leaving the holder as
        // it was.
        getmMsgList().getOrNull(position)?.let { message ->
            handItemChecked(message, holder, position)
            handLoadingStats(message, holder)
            bindViewHolder(message, holder, position)
            // Runs after bindViewHolder so that registry renderers can adjust what the subclass
            // bound; the dependency passed here may be null.
            ExtraRendererRegistry.dispatchBindWithDependency(holder, message, getDependency())
            // 隐藏消息发送时间
            if (isSelectMode) {
                // Visibility is only set to GONE here; showing the time again once select mode is
                // off is left to the row's own binding.
                holder.timeText?.visibility = View.GONE
            }
            handReadStats(message, holder)
        }
    }

    /**
     * Hook for each type's content; it runs after selection and loading state are applied and
     * before the registry renderers and read state.
     */
    abstract fun bindViewHolder(message: IMessage, helper: BaseMessageHolder, position: Int)

    abstract fun showResendDialog(helper: BaseMessageHolder, message: IMessage)

    abstract fun setLocalConvId(localConvId: String)

    /**
     * Each built-in type inflates its own layout with attachToRoot false, because RecyclerView
     * attaches the view itself. Several types share a holder class and differ only in layout; for
     * example, TYPE_SEND_TXT and TYPE_RECEIVE_TXT both build TextHolder. Types not matched here go
     * to ExtraRendererRegistry and, if it returns nothing, become a notification card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageHolder {
        return when (viewType) {
            TYPE_SEND_TXT -> {
                TextHolder(mInflater.inflate(R.layout.im_chat_item_send_text, parent, false))
            }

            TYPE_RECEIVE_TXT -> {
                TextHolder(mInflater.inflate(R.layout.im_chat_item_receive_text, parent, false))
            }

            TYPE_SEND_IMAGE -> {
                PictureMessageHolder(mInflater.inflate(R.layout.im_chat_item_send_image, parent, false))
            }

            TYPE_RECEIVER_IMAGE -> {
                PictureMessageHolder(mInflater.inflate(R.layout.im_chat_item_receive_image, parent, false))
            }

            TYPE_SEND_VOICE -> {
                VoiceHolder(mInflater.inflate(R.layout.im_chat_item_send_voice, parent, false))
            }

            TYPE_RECEIVER_VOICE -> {
                VoiceHolder(mInflater.inflate(R.layout.im_chat_item_receive_voice, parent, false))
            }

            TYPE_SEND_FILE -> {
                FileMessageHolder(mInflater.inflate(R.layout.im_chat_item_send_file, parent, false))
            }

            TYPE_RECEIVE_FILE -> {
                FileMessageHolder(mInflater.inflate(R.layout.im_chat_item_receive_file, parent, false))
            }

            TYPE_SEND_ARTICLE -> {
                LinkHolder(mInflater.inflate(R.layout.im_chat_item_send_link, parent, false))
            }

            TYPE_RECEIVE_ARTICLE -> {
                LinkHolder(mInflater.inflate(R.layout.im_chat_item_receive_link, parent, false))
            }

            TYPE_SEND_STORAGE -> {
                StorageHolder(mInflater.inflate(R.layout.im_chat_item_send_storage, parent, false))
            }

            TYPE_RECEIVE_STORAGE -> {
                StorageHolder(mInflater.inflate(R.layout.im_chat_item_receive_storage, parent, false))
            }

            TYPE_SEND_VIDEO -> {
                VideoHolder(mInflater.inflate(R.layout.im_chat_item_send_video, parent, false))
            }

            TYPE_RECEIVE_VIDEO -> {
                VideoHolder(mInflater.inflate(R.layout.im_chat_item_receive_video, parent, false))
            }

            TYPE_SEND_ORDER -> {
                OrderRightHolder(mInflater.inflate(R.layout.im_chat_item_send_order, parent, false))
            }

            TYPE_RECEIVER_ORDER -> {
                OrderRightHolder(mInflater.inflate(R.layout.im_chat_item_receive_order, parent, false))
            }

            TYPE_SEND_PRODUCT -> {
                OrderRecordRightHolder(
                    mInflater.inflate(R.layout.im_chat_item_send_product, parent, false)
                )
            }

            TYPE_RECEIVER_PRODUCT -> {
                OrderRecordRightHolder(
                    mInflater.inflate(R.layout.im_chat_item_receive_product, parent, false)
                )
            }

            // Recalled messages of any kind land here, because msgStats 2 is checked first in
            // getItemViewType.
            TYPE_RECALL_MSG -> {
                RecallTipHolder(mInflater.inflate(R.layout.im_chat_item_recall_msg, parent, false))
            }

            // The same layout is also used for unknown view types in the final fallback of this
            // when.
            TYPE_NOTIFICATION -> {
                CardMessageHolder(mInflater.inflate(R.layout.im_chat_item_notification, parent, false))
            }

            TYPE_EVALUATE -> {
                EvaluateHolder(mInflater.inflate(R.layout.im_chat_item_evaluate, parent, false))
            }

            // Bot extras always use this receive-side layout, whichever direction the message has.
            TYPE_AI_MSG -> {
                TextImageHolder(mInflater.inflate(R.layout.im_chat_item_receive_aimsg, parent, false))
            }

            TYPE_BOT_MENU -> {
                ComplaintBindingHolder(mInflater.inflate(R.layout.im_chat_item_receive_bot_menu, parent, false))
            }

            TYPE_OFFLINE_TIP -> {
                OfflineTipHolder(mInflater.inflate(R.layout.im_chat_item_offlinetip, parent, false))
            }

            TYPE_FAST_MENU -> {
                FastMenuHolder(mInflater.inflate(R.layout.im_chat_item_fastmenu, parent, false))
            }

            TYPE_AIDES_LIST -> {
                RecyclerHolder(mInflater.inflate(R.layout.im_chat_item_aides_list, parent, false))
            }

            TYPE_SELF_SERVICE_LIST -> {
                RecyclerViewHolder(mInflater.inflate(R.layout.im_chat_item_self_service_list, parent, false))
            }

            // The perfectOrder and waiting types only have receive layouts, since getItemViewType
            // returns them without checking direction.
            TYPE_RECEIVER_PERFECT_ORDER -> {
                NoticeCardHolder(mInflater.inflate(R.layout.im_chat_item_receive_recommend_order, parent, false))
            }

            TYPE_RECEIVER_WAITING -> {
                BindingHolder(mInflater.inflate(R.layout.im_chat_item_receive_waiting, parent, false))
            }

            //投诉
            TYPE_SEND_COMPLAINTS -> {
                ComplaintsHolder(mInflater.inflate(R.layout.im_chat_item_send_complaints, parent, false))
            }

            //投诉
            TYPE_RECEIVER_COMPLAINTS -> {
                ComplaintsHolder(mInflater.inflate(R.layout.im_chat_item_receive_complaints, parent, false))
            }

            //评价详情
            TYPE_SEND_APPRAISE -> {
                AppraiseHolder(mInflater.inflate(R.layout.im_chat_item_send_appraise_detail, parent, false))
            }

            //评价详情
            TYPE_RECEIVER_APPRAISE -> {
                AppraiseHolder(mInflater.inflate(R.layout.im_chat_item_receive_appraise_detail, parent, false))
            }

            //财务申请
            TYPE_SEND_EXPENSE_BILLS -> {
                ExpenseBillsHolder(mInflater.inflate(R.layout.im_chat_item_send_expense_bills, parent, false))
            }

            //财务申请
            TYPE_RECEIVER_EXPENSE_BILLS -> {
                ExpenseBillsHolder(mInflater.inflate(R.layout.im_chat_item_receive_expense_bills, parent, false))
            }

            // Built for TimeBase content rather than for an extras type.
            TYPE_TIME_BASE -> {
                TimeHolder(mInflater.inflate(R.layout.im_chat_item_timebase, parent, false))
            }

            TYPE_CHAT_NOTICE_SEND -> {
                MessageTextHolder(mInflater.inflate(R.layout.im_chat_item_send_notice, parent, false))
            }

            TYPE_CHAT_NOTICE_RECEIVER -> {
                MessageTextHolder(mInflater.inflate(R.layout.im_chat_item_receive_notice, parent, false))
            }

            TYPE_SEND_BUSINESS_CARD -> {
                CardHolder(mInflater.inflate(R.layout.im_chat_item_send_business_card, parent, false))
            }

            TYPE_RECEIVER_BUSINESS_CARD -> {
                CardHolder(mInflater.inflate(R.layout.im_chat_item_receive_business_card, parent, false))
            }

            TYPE_SEND_CHAT_RECORD -> {
                RecordHolder(mInflater.inflate(R.layout.im_chat_item_send_chat_record, parent, false))
            }

            TYPE_RECEIVER_CHAT_RECORD -> {
                RecordHolder(mInflater.inflate(R.layout.im_chat_item_receive_chat_record, parent, false))
            }

            // Built for Headline content, which getItemViewType checks only after TimeBase.
            TYPE_NEW_MSG_LINE -> {
                DefaultMessageHolder(mInflater.inflate(R.layout.im_chat_item_newmsgline, parent, false))
            }

            TYPE_PRODUCT_READY_SEND -> {
                TransferCardHolder(
                    mInflater.inflate(
                        R.layout.im_chat_item_product_ready_send,
                        parent,
                        false
                    )
                )
            }

            TYPE_ORDER_READY_SEND -> {
                ShareCardHolder(
                    mInflater.inflate(
                        R.layout.im_chat_item_order_ready_send,
                        parent,
                        false
                    )
                )
            }

            else -> ExtraRendererRegistry.createHolderForViewType(parent, viewType, mInflater)
                ?: CardMessageHolder(mInflater.inflate(R.layout.im_chat_item_notification, parent, false))
        }

    }

}
