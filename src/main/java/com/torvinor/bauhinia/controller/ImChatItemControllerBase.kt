package com.torvinor.bauhinia.controller

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.chat.holder.AppraiseHolder
import app.chat.holder.BaseMessageHolder
import app.chat.holder.BindingHolder
import app.chat.holder.CardHolder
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
import app.chat.holder.RecordHolder
import app.chat.holder.RecyclerHolder
import app.chat.holder.RecyclerViewHolder
import app.chat.holder.StorageHolder
import app.chat.holder.TextHolder
import app.chat.holder.TextImageHolder
import app.chat.holder.TimeHolder
import app.chat.holder.TransferCardHolder
import app.chat.holder.VideoHolder
import app.chat.holder.VoiceHolder
import app.layout.AppraiseBinding
import app.layout.BarrierInfoBinding
import app.layout.ImageCaptionBinding
import app.layout.ImageTextBinding
import app.layout.ProfileHeaderBinding
import com.bumptech.glide.Glide
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.adapter.ImChattingListBaseAdapter
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBot
import com.torvinor.bauhinia.db.message.EBBusinessCard
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBComplaints
import com.torvinor.bauhinia.db.message.EBEvaluate
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.db.message.EBProduct
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.EBVoice
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.message.TimeBase
import com.torvinor.bauhinia.tools.IMClickableSpan
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.bauhinia.tools.ImKitUtils
import preference.PreferenceUtil
import res.DrawableIds

/**
 * Renders and handles the rows of a chat's message list for one conversation ([localConvId]):
 * the screen's density, the long-click on a message's content and what the integrating screen
 * supplies through [dependency].
 */
abstract class ImChatItemControllerBase(
    @JvmField protected val activity: Activity,
    @JvmField protected val density: Float,
    @JvmField protected val longClickListener: ImChattingListBaseAdapter.ContentLongClickListener,
    @JvmField var localConvId: String,
    @JvmField protected val people: String?,
    @JvmField protected val dependency: IMChatAdapterDependency
) {
    /** The voice clip player, its animation and the item it plays. */
    @JvmField protected var mp: MediaPlayer? = MediaPlayer()
    @JvmField protected var mVoiceAnimation: AnimationDrawable? = null
    @JvmField protected var mPosition = -1
    @JvmField protected var ivVoice: ImageView? = null
    /** Unheard clips are played one after another while set; mIndexList holds their positions. */
    @JvmField protected var autoPlay = false
    @JvmField protected val mIndexList = mutableListOf<Int>()
    @JvmField protected var mSetData = false
    @JvmField protected var mIsEarPhoneOn = false

    /** Turns the sending indicator of outgoing messages. */
    @JvmField val mSendingAnim: Animation = RotateAnimation(
        0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }

    fun setLocalConvId(localConvId: String) {
        this.localConvId = localConvId
    }

    abstract fun btnOrTxtClick(holder: BaseMessageHolder?, position: Int, v: View?)
    abstract fun playVoice(position: Int, holder: VoiceHolder?, isAuto: Boolean)
    abstract fun sendMsg(staffId: String)
    abstract fun callMobile(mobile: String)
    abstract fun gotoContactDetail(staffId: String)
    abstract fun setRecallTips(content: String?)
    abstract fun handleSelfServiceList(msg: IMessage, holder: RecyclerViewHolder)
    abstract fun handlePerfectOrder(msg: IMessage, holder: NoticeCardHolder)
    abstract fun handleAidesWaiting(msg: IMessage, holder: BindingHolder)
    abstract fun handleAidesList(msg: IMessage, holder: RecyclerHolder)
    abstract fun handleFastMenu(msg: IMessage, holder: FastMenuHolder)
    abstract fun jumpToOnlineService()
    abstract fun gotoUrl(url: String)
    abstract fun getImgUrlList(): ArrayList<String?>
    abstract fun showChatRecordData(chatHistory: List<String>?, holder: RecordHolder?)
    abstract fun showExpenseBillsData(msg: IMessage, binding: ProfileHeaderBinding)
    abstract fun showAppraiseData(msg: IMessage, binding: AppraiseBinding)
    abstract fun showArticleData(msg: IMessage, binding: ImageCaptionBinding)
    abstract fun showFileData(msg: IMessage, binding: ImageTextBinding)
    abstract fun showStorageData(msg: IMessage, binding: BarrierInfoBinding)
    abstract fun showEvaluateData(
        msg: IMessage, isEvaluate: Int, dialogueId: String, content: String, custom_describe: String?, holder: EvaluateHolder
    )
    abstract fun showComplainData(complaints: EBComplaints?, holder: ComplaintsHolder)
    abstract fun showProductData(productId: Long, inventNumber: String?, holder: OrderRecordRightHolder?)
    abstract fun showOrderData(orderNum: Long, holder: OrderRightHolder?)
    abstract fun handleProductReadySend(msg: IMessage, holder: TransferCardHolder)
    abstract fun stopMediaPlayer()
    abstract fun showResendDialog(holder: BaseMessageHolder, msg: IMessage)
    abstract fun clickableSpanClick(selection: String, type: Int)
    abstract fun clickableMenuSpanClick(msg: IMessage, actionBean: EBBot.ActionBean)

    /** Name, department and the call / message actions of a business card. */
    open fun showBusinessCardData(card: EBBusinessCard, holder: CardHolder) {
        holder.nameText2.text = card.name
        holder.departNameText.text = card.department
        holder.callText.setOnClickListener { callMobile(card.tel.orEmpty()) }
        holder.sendMsgText.setOnClickListener { sendMsg(card.staffId.orEmpty()) }
        holder.cardLayout.setOnClickListener { gotoContactDetail(card.staffId.orEmpty()) }
    }

    /** Taps on [view] go to btnOrTxtClick, long presses to the long-click listener. */
    private fun bindContent(holder: BaseMessageHolder, position: Int, view: View?) {
        view ?: return
        view.tag = position
        view.setOnClickListener { btnOrTxtClick(holder, position, it) }
        view.setOnLongClickListener(longClickListener)
    }

    private inline fun <reified T> extras(msg: IMessage): T? =
        if (Text.checkIsTextAndExtraNotNull(msg)) Text.parserExtras(msg) as? T else null

    private val spanListener = object : IMClickableSpan.ClickListener {
        override fun spanClick(sText: String, type: Int) = clickableSpanClick(sText, type)
    }

    fun handleTextMsg(msg: IMessage, holder: TextHolder, position: Int) {
        val text = extras<EBText>(msg)?.content.orEmpty()
        holder.contentText.text = getSpannableString(activity, text, msg, spanListener)
        holder.contentText.movementMethod = LinkMovementMethod.getInstance()
        bindContent(holder, position, holder.contentText)
    }

    /** Duration and the player's state of a voice clip; unheard incoming clips show the dot. */
    fun handleVoiceMsg(msg: IMessage, holder: VoiceHolder, position: Int) {
        val voice = extras<EBVoice>(msg) ?: return
        holder.voiceLengthText.text = "${ImKitUtils.parseToDouble(voice.duration).toInt()}\""
        holder.extraImage?.visibility = if (msg.isOutgoing || msg.isListened) View.GONE else View.VISIBLE
        if (!msg.isOutgoing && !msg.isListened && position !in mIndexList) mIndexList.add(position)
        if (mPosition != position) {
            holder.voiceImage.setImageResource(DrawableIds.arrow_voice_receive_close)
        }
        bindContent(holder, position, holder.contentLayout ?: holder.voiceImage)
    }

    /** Plays the tapped clip, or stops it when it is the one playing. */
    fun clickVoice(msg: IMessage, holder: VoiceHolder, position: Int) {
        if (mPosition == position && mp?.isPlaying == true) {
            pauseVoice(msg, holder.voiceImage)
            mVoiceAnimation?.stop()
            return
        }
        autoPlay = !msg.isOutgoing && !msg.isListened
        playVoice(position, holder, false)
    }

    fun pauseVoice(msg: IMessage, imageView: ImageView) {
        mp?.takeIf { it.isPlaying }?.pause()
        imageView.setImageResource(DrawableIds.arrow_voice_receive_close)
    }

    fun handleImgMsg(msg: IMessage, holder: PictureMessageHolder, position: Int) {
        val image = extras<EBImage>(msg)
        val src = image?.src
        if (image != null && src != null) {
            val size = calculeImageWidthAndHeight(activity, ImKitUtils.parseToDouble(image.width), ImKitUtils.parseToDouble(image.height))
            Glide.with(activity).load(src).into(setDensity(null, size.width, size.height, holder.pictureImage))
        }
        bindContent(holder, position, holder.pictureImage)
    }

    fun handleTimeBaseMsg(msg: IMessage, holder: TimeHolder) {
        val timestamp = (msg.content as? TimeBase)?.timestamp ?: msg.timestamp.toLong()
        holder.timeText2.text = IMTimeFormat(activity, timestamp, "").getDetailTime()
    }

    fun handleVideoMsg(msg: IMessage, holder: VideoHolder, position: Int) {
        val video = extras<EBVideo>(msg)
        if (video != null) {
            holder.durationText.text = ImKitUtils.secondToMinuteStr(ImKitUtils.parseToDouble(video.duration).toInt())
            val size = calculeImageWidthAndHeight(activity, ImKitUtils.parseToDouble(video.width), ImKitUtils.parseToDouble(video.height))
            Glide.with(activity).load(video.poster).into(setDensity(null, size.width, size.height, holder.videoImage))
        }
        bindContent(holder, position, holder.videoImage)
    }

    fun handleOrderMsg(msg: IMessage, holder: OrderRightHolder, position: Int) {
        val order = extras<EBOrder>(msg)
        holder.orderTypeText.text = order?.orderType
        holder.orderNumberText.text = order?.orderId
        showOrderData(ImKitUtils.parseToLong(order?.orderId), holder)
        bindContent(holder, position, holder.orderLayout)
    }

    fun handleProductMsg(msg: IMessage, holder: OrderRecordRightHolder, position: Int) {
        val product = extras<EBProduct>(msg)
        holder.recordPpidText.text = product?.ppid
        holder.recordTypeText.text = product?.productType
        showProductData(ImKitUtils.parseToLong(product?.ppid), null, holder)
        bindContent(holder, position, holder.recordLayout)
    }

    fun handleComplaints(msg: IMessage, holder: ComplaintsHolder, position: Int) {
        showComplainData(extras<EBComplaints>(msg), holder)
        bindContent(holder, position, holder.complaintsLayout)
    }

    fun handleAppraise(msg: IMessage, holder: AppraiseHolder, position: Int) {
        showAppraiseData(msg, holder.appraiseBinding)
        bindContent(holder, position, holder.appraiseLayout)
    }

    fun handleExpenseBills(msg: IMessage, holder: ExpenseBillsHolder, position: Int) {
        showExpenseBillsData(msg, holder.billsBinding)
        bindContent(holder, position, holder.billsLayout)
    }

    fun handleChatVideoMsg(msg: IMessage, holder: MessageTextHolder, position: Int) {
        holder.contentText.text = extras<EBText>(msg)?.content ?: Text.getMsgType(msg)
        bindContent(holder, position, holder.contentText)
    }

    fun handleBusinessCardMsg(msg: IMessage, holder: CardHolder, appId: String?, position: Int) {
        extras<EBBusinessCard>(msg)?.let { showBusinessCardData(it, holder) }
        holder.cardLayout.tag = position
        holder.cardLayout.setOnLongClickListener(longClickListener)
    }

    fun handleEvaluateMsg(msg: IMessage, holder: EvaluateHolder, position: Int) {
        val content = extras<EBEvaluate>(msg)?.content.orEmpty()
        holder.contentText.text = content
        showEvaluateData(msg, 0, msg.uuid.orEmpty(), content, null, holder)
    }

    fun handleAIMsg(msg: IMessage, holder: TextImageHolder, position: Int) {
        val bot = extras<EBBot>(msg)
        holder.contentText.text = getSpannableString(activity, bot?.content.orEmpty(), msg, spanListener)
        holder.contentText.movementMethod = LinkMovementMethod.getInstance()
        holder.contentImage.visibility = if (bot?.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        bot?.image?.takeIf { it.isNotEmpty() }?.let { Glide.with(activity).load(it).into(holder.contentImage) }
        bindContent(holder, position, holder.contentText)
    }

    fun handleChatRecordMsg(msg: IMessage, holder: RecordHolder, position: Int) {
        val record = extras<EBChatRecord>(msg)
        holder.titleText.text = record?.title
        showChatRecordData(record?.showInfos, holder)
        bindContent(holder, position, holder.recordLayout)
    }

    fun handleFileMsg(msg: IMessage, holder: FileMessageHolder, position: Int) {
        showFileData(msg, holder.fileBinding)
        bindContent(holder, position, holder.fileLayout)
    }

    fun handleArticleMsg(msg: IMessage, holder: LinkHolder, position: Int) {
        showArticleData(msg, holder.linkBinding)
        bindContent(holder, position, holder.linkLayout)
    }

    fun handleStorage(msg: IMessage, holder: StorageHolder, position: Int) {
        showStorageData(msg, holder.storageBinding)
        bindContent(holder, position, holder.storageLayout)
    }

    /** Display size of a picture in a message bubble, in px. */
    data class ImageSize(val width: Double, val height: Double)

    companion object {
        private const val MAX_DP = 150.0
        private const val SEND_FAIL_KEY = "sendFailForConv"

        /** Marks conversation [convId] as having the failed message [msgId] (the list shows it). */
        @JvmStatic
        fun checkAndSaveSendFail(msgId: String, convId: String) {
            val map = PreferenceUtil.getMap(SEND_FAIL_KEY) ?: mutableMapOf()
            if (map[convId] != msgId) {
                map[convId] = msgId
                PreferenceUtil.putMap(SEND_FAIL_KEY, map)
            }
        }

        /** Clears the mark of [convId] once its failed message [msgId] went through. */
        @JvmStatic
        fun checkAndRemoveSendFail(msgId: String, convId: String) {
            val map = PreferenceUtil.getMap(SEND_FAIL_KEY) ?: return
            if (map[convId] == msgId) {
                map.remove(convId)
                PreferenceUtil.putMap(SEND_FAIL_KEY, map)
            }
        }
        private const val MIN_DP = 60.0

        /**
         * Scales a picture of [width] x [height] px to fit the bubble: its longer side at most
         * 150 dp and its shorter side at least 60 dp, keeping the aspect ratio where it can.
         */
        @JvmStatic
        fun calculeImageWidthAndHeight(context: Context, width: Number, height: Number): ImageSize {
            val density = context.resources.displayMetrics.density
            val max = MAX_DP * density
            val min = MIN_DP * density
            var w = width.toDouble().takeIf { it > 0 } ?: max
            var h = height.toDouble().takeIf { it > 0 } ?: max
            val down = minOf(1.0, max / maxOf(w, h))
            w *= down
            h *= down
            val up = maxOf(1.0, min / minOf(w, h))
            return ImageSize(minOf(w * up, max), minOf(h * up, max))
        }

        /** Gives [view] (and [parent], if any) the size [width] x [height] px; returns [view] to load into. */
        @JvmStatic
        fun setDensity(parent: View?, width: Double, height: Double, view: ImageView): ImageView {
            for (v in listOfNotNull(parent, view)) {
                v.layoutParams?.let {
                    it.width = width.toInt()
                    it.height = height.toInt()
                    v.layoutParams = it
                }
            }
            return view
        }

        /** [text] with its links, phone numbers, numbers and tags clickable, reported to [clickListener]. */
        @JvmStatic
        fun getSpannableString(
            context: Context, text: CharSequence, msg: IMessage, clickListener: IMClickableSpan.ClickListener?
        ): SpannableStringBuilder {
            val ssb = SpannableStringBuilder(text)
            IMClickableSpan.setSpan(ssb) { type, start, length ->
                setSpan(context, ssb, start, start + length, type, msg, clickListener)
            }
            return ssb
        }

        /** Makes [start]..[end] of [ssb] a clickable span of [type]. */
        @JvmStatic
        fun setSpan(
            context: Context, ssb: SpannableStringBuilder, start: Int, end: Int, type: Int,
            msg: IMessage, clickListener: IMClickableSpan.ClickListener?
        ) {
            clickListener ?: return
            ssb.setSpan(IMClickableSpan(context, type, clickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
