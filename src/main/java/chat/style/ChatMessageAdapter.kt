/*
 * Binds chat messages of fifteen view types into RecyclerView rows. The init block maps each
 * integer item type to a layout, and convert maps it to a bind routine. When the base adapter
 * cannot create a row's holder, ImFacade builds one, and convert binds it through MessageBinder
 * instead. Most routines parse the message extras into a typed bean, fill the views, and attach
 * click handlers that open a gallery, a route, a dialer or a conversation. All voice rows share
 * one MediaPlayer along with playingPosition, voicePaused and the current AnimationDrawable, so
 * playVoice can decide whether a tap pauses, resumes, or downloads and starts again.
 */
package chat.style

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import app.chat.holder.BaseMessageHolder
import app.chat.item.MessageCardBinders
import app.dialog5.UiUtils
import app.image.ImageLoader
import app.image.StorageUtils
import app.layout.AppraiseBinding
import app.layout.AvatarCardBinding
import app.layout.AvatarCardWithInfoBinding
import app.layout.AvatarDetailCardBinding
import app.layout.AvatarDetailRowBinding
import app.layout.CircleAvatarRowBinding
import app.layout.CircleHeaderBinding
import app.layout.ConstraintAvatarBinding
import app.layout.ListItemBinding
import app.layout.ProfileCardBinding
import app.multitype.EmptyViewHolder
import app.ui2.UserSession
import app.util4.AppUtils
import app.util5.dp
import app.util5.getDouble
import callback.ProgressCallback
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBusinessCard
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.db.message.EBProduct
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.EBVoice
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.bauhinia.tools.ImKitUtils
import com.bumptech.glide.Glide
import com.ch999.View.ImageGalleryActivity
import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData
import com.ch999.imoa.chat.record.model.data.IMMessageStyleBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import download.Downloader
import im.bridge.ImBridge
import im.bridge.ImFacade
import java.io.File
import java.io.FileInputStream
import app.calling.ui.Logger2
import com.blankj.utilcode.util.NetworkUtils
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import router.Router

/**
 * 聊天消息适配器
 * 用于在 RecyclerView 中绑定不同类型的消息数据
 */
class ChatMessageAdapter(
    private val density: Float,
    data: MutableList<IMMessageStyleBean>
) : BaseMultiItemQuickAdapter<IMMessageStyleBean, BaseViewHolder>(data) {

    /**
     * One instance is shared by every fallback MessageViewHolder row in convert; it fills only the
     * sender and the time.
     */
    private val messageBinder = MessageBinder()

    // 语音播放相关状态
    val mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Animation of the voice icon that is playing or was last tapped; playVoice stops it at the
     * start of each tap made while the network is connected, whichever row it belongs to.
     */
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Adapter position of the voice row last passed to startVoice; -1 matches no row, so the first
     * tap anywhere always starts a fresh download.
     */
    private var playingPosition = -1
    /**
     * Set only by pauseVoice and cleared by startVoice and the completion listener; together with
     * a matching playingPosition it turns the next tap into a resume instead of a restart.
     */
    private var voicePaused = false

    /**
     * These type numbers must match the branches in convert: type 0 is a plain label whose obj is
     * a String, and types 1 to 14 carry an IMessage in obj.
     */
    init {
        addItemType(0, LayoutIds.itemLabel)
        addItemType(1, LayoutIds.itemText)
        addItemType(2, LayoutIds.itemImage)
        addItemType(3, LayoutIds.itemVoice)
        addItemType(4, LayoutIds.itemVideo)
        addItemType(5, LayoutIds.itemSystemMessage)
        addItemType(6, LayoutIds.itemNoticeMessage)
        addItemType(7, LayoutIds.itemBusinessCard)
        addItemType(8, LayoutIds.itemChatRecord)
        addItemType(9, LayoutIds.itemSpecialMessage)
        addItemType(10, LayoutIds.itemAppraise)
        addItemType(11, LayoutIds.itemExpenseBills)
        addItemType(12, LayoutIds.itemFile)
        addItemType(13, LayoutIds.itemLink)
        addItemType(14, LayoutIds.itemStorage)

    }

    /**
     * Marks rows whose holder came from ImFacade, so convert can spot them and hand them to
     * ImFacade.bindViewHolder instead of the per-type routines.
     */
    class MessageViewHolder(
        val messageHolder: BaseMessageHolder
    ) : BaseViewHolder(messageHolder.itemView)

    /**
     * Any Throwable from the base adapter's own holder creation falls back to ImFacade; if that
     * also gives null, an EmptyViewHolder is returned, so this method still yields a holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            super.onCreateDefViewHolder(parent, viewType)
        } catch (e: Throwable) {
            val holder = ImFacade.createViewHolderFor(
                parent,
                viewType,
                null
            )
            holder?.let { MessageViewHolder(it) } ?: EmptyViewHolder(parent)
        }
    }

    /**
     * Fallback rows return right after delegating; if their obj is not an IMessage, nothing is
     * bound for them at all.
     */
    override fun convert(holder: BaseViewHolder, item: IMMessageStyleBean) {
        if (holder is MessageViewHolder) {
            (item.obj as? IMessage)?.let { message ->
                ImFacade.bindViewHolder(holder.messageHolder, message, messageBinder)
            }
            return
        }
        // Label rows hold a String, so they must return here, before the unchecked IMessage cast
        // below.
        if (item.itemType == 0) {
            holder.setText(ViewIds.tvLabel, item.obj as String)
            return
        }

        // Unchecked cast: an item of type 1 to 14 whose obj is not an IMessage throws at this
        // point.
        val message = item.obj as IMessage
        bindSender(
            holder.getView(ViewIds.ivAvatar),
            holder.getView(ViewIds.tvName),
            message
        )

        // A timestamp of zero or less skips this, so a recycled row keeps the time text it showed
        // before.
        if (message.timestamp > 0) {
            holder.setText(ViewIds.tvTime, IMTimeFormat(context, message.timestamp, "").getDetailTime())
        }
        // Types with no branch here, and types 5, 6 and 9, whose bind routines are empty, show
        // only the sender and the time.
        when (item.itemType) {
            1 -> bindText(message, holder.getView(ViewIds.tvContent))
            2 -> bindImage(message, holder.getView(ViewIds.ivImage))

            // adapterPosition is the key for play, pause and resume state; on a holder that is no
            // longer in the adapter it is RecyclerView's NO_POSITION, -1.
            3 -> bindVoice(
                message,
                density,
                holder.getView(ViewIds.tvContent),
                holder.getView(ViewIds.tvVoiceDuration),
                holder.getView(ViewIds.ivVoice),
                holder.adapterPosition
            )

            4 -> bindVideo(
                message,
                holder.getView(ViewIds.ivVideoPoster),
                holder.getView(ViewIds.tvVideoDuration)
            )

            5 -> bindSystemMessage(message, ListItemBinding.bind(holder.itemView))
            6 -> bindNoticeMessage(message, CircleAvatarRowBinding.bind(holder.itemView))

            7 -> bindCard(message, ProfileCardBinding.bind(holder.itemView))
            8 -> bindChatRecord(message, ConstraintAvatarBinding.bind(holder.itemView))

            9 -> bindSpecialMessage(message, AvatarCardBinding.bind(holder.itemView))
            // Types 10 to 14 delegate to MessageCardBinders, each receiving the sub-binding its
            // layout exposes.
            10 -> MessageCardBinders.bindAppraise(
                context,
                message,
                AppraiseBinding.bind(holder.itemView)
            )

            11 -> MessageCardBinders.bindExpenseBills(
                context,
                message,
                AvatarDetailCardBinding.bind(holder.itemView).detailInfo
            )

            12 -> MessageCardBinders.bindFile(
                message,
                AvatarCardWithInfoBinding.bind(holder.itemView).infoPanel
            )

            13 -> MessageCardBinders.bindArticle(
                context,
                message,
                AvatarDetailRowBinding.bind(holder.itemView).detailRow
            )

            14 -> MessageCardBinders.bindStorage(
                context,
                message,
                CircleHeaderBinding.bind(holder.itemView).info
            )
        }

    }

    /**
     * Uses the same default sender rendering that MessageBinder applies to fallback rows.
     */
    private fun bindSender(avatarView: ImageView, nameView: TextView, message: IMessage) {
        ChatServiceLocator.messageRenderer.bindDefault(message, nameView, avatarView)
    }

    /**
     * 绑定个人名片信息
     */
    private fun bindCard(message: IMessage, binding: ProfileCardBinding) {
        // A null result means the extras could not be read as a business card, so the row is
        // reported and left unbound.
        val card = ImFacade.parseExtras(message, EBBusinessCard::class.java)
        if (card == null) {
            ErrorReporter.report("获取消息类型失败 $message")
            return
        }
        // The avatar is first loaded straight from its URL and then passed to bindAvatar at 48 dp
        // together with the card's id and name.
        ImageLoader.loadUrl(card.avatar, binding.coverImage)
        ChatServiceLocator.searchRepository.bindAvatar(
            SimpleIMUserData(card.staffId, card.name, card.avatar),
            binding.coverImage,
            48.dp
        )
        binding.seventhLabelText.text = card.name
        binding.sixthLabelText.text = card.department
        // Hides the top panel when the card belongs to the logged-in user.
        if (card.staffId == UserSession.getUserId()) {
            binding.topPanel.visibility = View.GONE
        } else {
            binding.topPanel.visibility = View.VISIBLE
        }

        binding.titleText.setOnClickListener {
            // orEmpty passes an empty string to the dialer when the card has no phone number.
            AppUtils.dialPhone(context, card.tel.orEmpty())
        }
        binding.fifthLabelText.setOnClickListener {
            ImBridge.postNotice(card.staffId)
        }
        binding.bottomPanel.setOnClickListener {
            // orEmpty gives an empty id when staffId is null.
            ImBridge.openConversation(card.staffId.orEmpty())
        }
    }

    /**
     * 绑定聊天记录
     */
    private fun bindChatRecord(message: IMessage, binding: ConstraintAvatarBinding) {
        // Only text messages that carry extras and have msgType chatRecord are rendered; anything
        // else just logs a warning.
        if (Text.checkIsTextAndExtraNotNull(message) && "chatRecord" == Text.getMsgType(message)) {

            val chatRecordBean = Text.parserExtras(message) as EBChatRecord
            binding.detail.text = chatRecordBean.title
            binding.info?.let {
                // The old preview lines are removed first, because a recycled row would otherwise
                // keep the previous record's lines and add the new ones after them.
                it.removeAllViews()
                chatRecordBean.showInfos.forEachIndexed { index, s ->
                    if (index >= 4) {
                        return@forEachIndexed
                    }
                    val textView = TextView(it.context)
                    textView.textSize = 11f
                    textView.setTextColor(Color.parseColor("#BFBFBF"))
                    textView.setPadding(0, 4.dp, 0, 0)
                    textView.text = s
                    it.addView(textView)
                }
            }

            binding.container.setOnClickListener {
                Router.RouteBuilder()
                    .path("app/native/imChatRecord")
                    .extras(Bundle().apply {
                        // The whole bean is serialized to JSON for the record screen, with
                        // forwarding turned off and the record title passed as the screen title.
                        putString("chatRecord", Gson().toJson(chatRecordBean))
                        putBoolean("showForward", false)
                        putString("title", chatRecordBean.title)
                    })
                    .from(context)
                    .start()
            }
        } else {
            Logger2.warn("IMKIT", "消息体缺失")
        }
    }

    /**
     * 绑定特殊消息
     */
    private fun bindSpecialMessage(message: IMessage, binding: AvatarCardBinding) {

    }

    /**
     * 绑定图片消息
     */
    private fun bindImage(message: IMessage, imageView: ImageView) {
        // Uses the same guard as chat records, but for msgType image.
        if (Text.checkIsTextAndExtraNotNull(message) && "image" == Text.getMsgType(message)) {
            val bean = Text.parserExtras(message) as EBImage
            val imgUrl: String? = bean.src
            val width = bean.width.getDouble()
            val height = bean.height.getDouble()
            // Without a source URL the method returns early, and a recycled row keeps the image
            // and click listener it had before.
            if (imgUrl == null)
                return
            // The width and height from the bean decide the view size that setDensity applies
            // before Glide loads into it.
            val media = ImChatItemControllerBase.calculeImageWidthAndHeight(context, width, height)
            // Any src containing http is loaded as a URL, and anything else is treated as a local
            // file path.
            if (imgUrl.contains("http")) {
                Glide
                    .with(context)
                    .load(imgUrl)
                    .into(ImChatItemControllerBase.setDensity(null, media.width, media.height, imageView))
            } else {
                Glide
                    .with(context)
                    .load(File(imgUrl))
                    .into(ImChatItemControllerBase.setDensity(null, media.width, media.height, imageView))
            }
            // Tapping opens the gallery on a one-item list holding this image's src.
            imageView.setOnClickListener {
                val cLists = ArrayList<String>()
                val imageOriginUrl = imgUrl
                cLists.add(imageOriginUrl)
                ImageGalleryActivity.launchSimple(
                    context,
                    cLists, 2, 0, "")
            }
        } else {
            Logger2.warn("IMKIT", "消息体缺失")
        }


    }

    /**
     * 绑定系统消息
     */
    private fun bindSystemMessage(message: IMessage, binding: ListItemBinding) {

    }

    /**
     * 绑定通知消息
     */
    @SuppressLint("SetTextI18n")
    private fun bindNoticeMessage(message: IMessage, binding: CircleAvatarRowBinding) {

    }

    /**
     * 绑定文字消息
     */
    private fun bindText(message: IMessage, textView: TextView) {
        // The text is chosen by the type of the parsed extras: EBText content (with null shown as
        // empty), placeholders for orders and products, and a not-supported placeholder for
        // everything else.
        val text: String
        textView.visibility = View.VISIBLE
        if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) is EBText) {
            text = (Text.parserExtras(message) as EBText).content ?: ""
            textView.setOnClickListener { }
        } else if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) is EBOrder) {
            text = "[订单]"
        } else if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) is EBProduct) {
            text = "[商品]"
        } else {
            text = "[暂不支持此类型]"
        }
        // The text becomes a spannable whose span clicks go to a SpanClickListener that ignores
        // them; LinkMovementMethod below is what lets the spans receive taps at all.
        textView.text =
            ImChatItemControllerBase.getSpannableString(context, text, message, SpanClickListener())
        textView.setHighlightColor(context.resources.getColor(ColorIds.textHighlight))
        textView.setTextIsSelectable(true)
        textView.isClickable = true
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 绑定视频消息
     */
    private fun bindVideo(message: IMessage, imageView: ImageView?, durationView: TextView) {
        // Uses the same guard pattern, but for msgType video.
        if (Text.checkIsTextAndExtraNotNull(message) && "video" == Text.getMsgType(message)) {
            val videoBean = Text.parserExtras(message) as EBVideo

            val imgUrl = videoBean.poster
            // parseDoubleSafe is used here to convert the string fields of the bean.
            val width = AppUtils.parseDoubleSafe(videoBean.width)
            val height = AppUtils.parseDoubleSafe(videoBean.height)
            val duration = AppUtils.parseDoubleSafe(videoBean.duration)
            // Without a poster the method returns before the duration is set, so a recycled row
            // keeps its old duration text.
            if (imgUrl == null)
                return

            val media = ImChatItemControllerBase.calculeImageWidthAndHeight(context, width, height)

            if (imgUrl.contains("http")) {
                imageView?.let {
                    Glide
                        .with(context)
                        .load(imgUrl)
                        .into(ImChatItemControllerBase.setDensity(null, media.width, media.height, it))
                }
            } else {
                imageView?.let {
                    Glide
                        .with(context)
                        .load(File(imgUrl))
                        .into(ImChatItemControllerBase.setDensity(null, media.width, media.height, it))
                }
            }
            // The duration is cut down to whole seconds before formatting; for example, 65.9
            // becomes 65.
            durationView.text = ImKitUtils.secondToMinuteStr(duration.toInt())
            // Opens the gallery on the poster, with the video src passed as the last argument.
            imageView?.setOnClickListener {
                val cLists = ArrayList<String>()
                val imageOriginUrl = imgUrl
                cLists.add(imageOriginUrl)
                ImageGalleryActivity.launchSimple(
                    context,
                    cLists, 3, 0, videoBean.src)
            }
        } else {
            Logger2.warn("IMKIT", "消息体缺失")
        }
    }

    /**
     * 绑定语音消息
     */
    private fun bindVoice(
        message: IMessage,
        density: Float,
        textView: TextView,
        durationText: TextView,
        voiceView: ImageView,
        position: Int
    ) {
        // Unlike the other routines, this one returns right after the warning.
        if (!Text.checkIsTextAndExtraNotNull(message) || "voice" != Text.getMsgType(message)) {
            Logger2.warn("IMKIT", "消息体缺失")
            return
        }
        val bean = Text.parserExtras(message) as EBVoice
        // The duration is cut down to whole seconds and shown as a bare number.
        val duration = AppUtils.parseDoubleSafe(bean.duration).toInt()
        durationText.text = duration.toString()
        // Bubble width follows -0.04·d² + 4.526·d + 75.214, cut to an int and then scaled by
        // density: d = 10 gives 116, or 348 at density 3. The curve peaks near d = 57 at about
        // 203.
        val d = duration.toDouble()

        // 语音气泡宽度随时长变化
        textView.width =
            ((-0.04 * d * d + 4.526 * d + 75.214).toInt() * density).toInt()
        // Each bind sets the idle icon that matches the message direction.
        voiceView.setImageResource(if (message.isOutgoing) DrawableIds.voiceIdleOutgoing else DrawableIds.voiceIdle)
        // The position is captured at bind time, and playVoice compares it with playingPosition.
        textView.setOnClickListener { playVoice(message, voiceView, position) }
    }

    /**
     * Handles three cases: a tap on the row that is playing pauses it; a tap on the row that is
     * paused resumes the same player; any other tap downloads and starts the clip. Without a
     * network the tap only shows a toast and changes no state.
     */
    private fun playVoice(message: IMessage, view: ImageView, position: Int) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(context, StringIds.networkUnavailable, Toast.LENGTH_SHORT).show()
            return
        }
        animationDrawable?.stop()
        if (mediaPlayer.isPlaying && playingPosition == position) {
            // The icon is switched to the animation first so that view.drawable can be cast to
            // AnimationDrawable; pauseVoice then replaces it with the idle icon.
            view.setImageResource(DrawableIds.voicePlayingAnim)
            animationDrawable = view.drawable as AnimationDrawable
            pauseVoice(message, view)
        } else {
            view.setImageResource(DrawableIds.voicePlayingAnim)
            animationDrawable = view.drawable as AnimationDrawable
            // Resuming calls start on the paused player, so the source it already holds plays on
            // from where it stopped.
            if (voicePaused && playingPosition == position) {
                animationDrawable?.start()
                mediaPlayer.start()
            } else {
                startVoice(message, position, view)
            }
        }
    }

    /**
     * 暂停音频
     */
    private fun pauseVoice(message: IMessage, view: ImageView) {
        if (message.isOutgoing) {
            view.setImageResource(DrawableIds.voiceIdleOutgoing)
        } else {
            view.setImageResource(DrawableIds.voiceIdle)
        }
        // Setting voicePaused is what makes the next tap on the same position resume instead of
        // download again.
        mediaPlayer.pause()
        voicePaused = true
    }

    private fun startVoice(message: IMessage, position: Int, voiceView: ImageView) {
        // The row is recorded and the paused flag cleared before the download begins, so a second
        // tap during the download is treated as another fresh start, not a resume.
        playingPosition = position
        voicePaused = false
        // Reset returns the shared player to its idle state so that a new data source can be set
        // on it.
        mediaPlayer.reset()
        if (Text.checkIsTextAndExtraNotNull(message)) {
            val bean = Text.parserExtras(message) as EBVoice
            // The clip is saved in the app files directory as the message uuid plus .amr;
            // onSuccess receives the path that gets opened.
            Downloader
                .download(
                    bean.src,
                    StorageUtils.getFilesDirPath(context) + message.uuid + ".amr",
                    object : ProgressCallback {

                        override fun onProgress(progress: Int) {}


                        override fun onSuccess(s: String) {
                            try {
                                FileInputStream(s).use {
                                    val fd = it.fd
                                    // The descriptor is handed over while the stream is open; use
                                    // closes the stream once this block ends.
                                    mediaPlayer.setDataSource(fd)
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                    mediaPlayer.prepare()
                                    mediaPlayer.setOnPreparedListener { mp ->
                                        animationDrawable!!.start()
                                        mp.start()
                                    }
                                    // On completion the player is reset and the icon goes back to
                                    // idle, but playingPosition is kept, so a later tap on the
                                    // same row downloads and starts the clip again.
                                    mediaPlayer.setOnCompletionListener { mp ->
                                        //播放结束
                                        try {
                                            animationDrawable!!.stop()
                                            mp.reset()
                                            voicePaused = false
                                            voiceView.setImageResource(if (message.isOutgoing) DrawableIds.voiceIdleOutgoing else DrawableIds.voiceIdle)
                                        } catch (e1: Exception) {
                                            e1.printStackTrace()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while opening or preparing the file stops the
                                // animation, restores the idle icon and shows a toast.
                                e.printStackTrace()
                                animationDrawable?.stop()
                                voiceView.setImageResource(if (message.isOutgoing) DrawableIds.voiceIdleOutgoing else DrawableIds.voiceIdle)
                                UiUtils.showPrimaryToast(context, "语音播放失败")
                            }
                        }


                        override fun onFailure(throwable: Throwable) {
                            // A failed download only shows a toast.
                            UiUtils.showPrimaryToast(context, "语音下载失败")
                        }
                    })
        }
    }

}
