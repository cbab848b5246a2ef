/*
 * Routes taps and binds message cards for items in a chat list, reading each message by position
 * from the adapter's message list and acting through the activity and helpers that paramProvider
 * exposes. Voice messages move through three steps: playVoice downloads the audio file, startVoice
 * loads it into the shared player mp, and resetVoicePlayback clears state when playback ends. The
 * base-class fields mPosition, ivVoice, mVoiceAnimation, mSetData, autoPlay and mIndexList carry
 * playback state between these steps and stopMediaPlayer. Bot menu and span taps either send
 * EBRebot text messages or open bottom-sheet dialogs from the companion, which are built from one
 * shared layout whose rows are shown or hidden for each case.
 */
package app.chat.item

import app.chat.item.MessageCardBinders.bindAppraise
import app.chat.item.MessageCardBinders.bindArticle
import app.chat.item.MessageCardBinders.bindExpenseBills
import app.chat.item.MessageCardBinders.bindFile
import app.chat.item.MessageCardBinders.bindStorage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import res.BackgroundIds
import res.DrawableIds
import res.LayoutIds
import res.PlaceholderIds
import res.ViewIds

import app.glide.GlideRequestOptions

import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.adapter.ImChattingListBaseAdapter
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBAppraise
import com.torvinor.bauhinia.db.message.EBArticle
import com.torvinor.bauhinia.db.message.EBBot
import com.torvinor.bauhinia.db.message.EBBusinessCard
import com.torvinor.bauhinia.db.message.EBComplaints
import com.torvinor.bauhinia.db.message.EBFile
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBRebot
import com.torvinor.bauhinia.db.message.EBStorage
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.EBVoice
import com.torvinor.bauhinia.db.message.Text
import com.bumptech.glide.Glide
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData

import app.chat.di.ChatServiceLocator
import app.chat.IMMessageFactory
import app.chat.PreviewUtils
import app.chat.ui.ChattingListAdapter
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.dialog5.UiUtils
import app.image.StorageUtils
import app.layout.AppraiseBinding
import app.layout.BarrierInfoBinding
import app.layout.ImageCaptionBinding
import app.layout.ImageTextBinding
import app.layout.ProfileHeaderBinding
import databinding.ScoreItemBinding
import app.res3.ToastHelper
import app.android.util.DensityUtils
import app.chat.holder.BaseMessageHolder
import app.chat.holder.BindingHolder
import app.chat.holder.CardHolder
import app.chat.holder.ComplaintsHolder
import app.chat.holder.EvaluateHolder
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
import app.chat.holder.TransferCardHolder
import app.chat.holder.VideoHolder
import app.chat.holder.VoiceHolder

import im.bridge.ImBridge
import im.bridge.ImFacade

import app.bus.MainThreadBus
import app.bus.Message2

import common.StringUtils
import app.util4.AppUtils

import router.Router

import download.Downloader
import callback.ProgressCallback

import java.io.FileInputStream

/**
 * Fills in the item hooks of ImChatItemControllerBase for this conversation. mAdapter supplies the
 * message list that every position-based lookup indexes into. paramProvider supplies the activity,
 * input panel, user info and message sending. conversationId is used only when bot messages are
 * built. The remaining constructor arguments are passed straight to the base class.
 */
class ChatItemController(
    private val mAdapter: ChattingListAdapter,
    private val paramProvider: ChatParamProvider,
    density: Float,
    longClickListener: ImChattingListBaseAdapter.ContentLongClickListener,
    localConvId: String,
    people: String?,
    private val conversationId: Long,
    dependency: IMChatAdapterDependency,
) : ImChatItemControllerBase(
    paramProvider.activity,
    density,
    longClickListener,
    localConvId,
    people,
    dependency
) {

    /**
     * The position must be a valid index into the adapter's current message list. Order,
     * order-record and plain text holders deliberately do nothing. A null holder, or a holder type
     * not listed here, also leads to no action.
     */
    override fun btnOrTxtClick(holder: BaseMessageHolder?, position: Int, v: View?) {
        val msg = mAdapter.getmMsgList()[position]
        when (holder) {
            is VoiceHolder -> clickVoice(msg, holder, position)
            is PictureMessageHolder -> handleImageClick(holder, msg, v)
            is VideoHolder -> playVideo(msg)
            is OrderRightHolder,
            is OrderRecordRightHolder,
            is MessageTextHolder -> Unit
            is RecordHolder -> ChatServiceLocator.viewModelFactory.openChatRecord(msg)
            is FileMessageHolder -> ChatServiceLocator.viewModelFactory.openFile(msg)
            is LinkHolder -> Router.RouteBuilder().url(
                (Text.parserExtras(msg) as EBArticle).link
            ).withActivity(currentActivity()).navigate()
        }
    }

    /**
     * Records the position and voice image in base fields so that stopMediaPlayer can pause this
     * item later. The listened, read-receipt and animation steps run only while autoPlay is on.
     * The player is reset before the download starts, so the file is loaded into a clean player
     * once the download succeeds.
     */
    override fun playVoice(position: Int, holder: VoiceHolder?, isAuto: Boolean) {
        mPosition = position
        ivVoice = holder?.voiceImage
        val msg = mAdapter.getmMsgList()[position]
        var animationDrawable: AnimationDrawable? = null
        if (autoPlay) {
            msg.setListened(true)
            currentActivity().markMessageListened(msg)
            // The read receipt is the message uuid followed by a comma: uuid u1 is sent as "u1,".
            currentActivity().sendReadRtMsg(StringBuilder(msg.uuid).append(","))
            holder?.extraImage?.visibility = View.GONE
            // Any animation still running for an earlier item is stopped and dropped before the
            // new drawable replaces it, so two items never animate together.
            val mVoiceAnimation = this.mVoiceAnimation
            if (mVoiceAnimation != null) {
                mVoiceAnimation?.stop()
                this.mVoiceAnimation = null
            }
            holder?.voiceImage?.setImageResource(DrawableIds.arrow_voice_send_opened)
            animationDrawable = holder?.voiceImage?.drawable as? AnimationDrawable
            this.mVoiceAnimation = animationDrawable
        }
        // A MediaPlayer that already has a data source cannot take a new one until it is reset, so
        // this reset must come before startVoice calls setDataSource.
        mp?.reset()
        if (Text.checkIsTextAndExtraNotNull(msg)) {
            val src = (Text.parserExtras(msg) as EBVoice).src
            // The path is the files-dir string followed directly by the uuid and ".amr", with no
            // separator added here; for example a dir string ending in "/files/" and uuid u1 give
            // ".../files/u1.amr".
            val localFile = StringBuilder().append(StorageUtils.getExternalFilesDirPath(currentActivity()))
                .append(msg.uuid)
                .append(".amr")
                .toString()
            Downloader.download(
                src,
                localFile,
                object : ProgressCallback {
                    // The path string passed to onSuccess is handed to startVoice as the local
                    // file to play.
                    override fun onSuccess(s: String) {
                        startVoice(s, holder, isAuto, position)
                    }

                    override fun onFailure(throwable: Throwable) {
                        // A failed download only shows a toast. mPosition and ivVoice stay set to
                        // this item.
                        UiUtils.showPrimaryToast(currentActivity(), "语音下载失败")
                    }

                    override fun onProgress(progress: Int) = Unit
                }
            )
        }
    }

    /**
     * A staff id that matches the current peer only shows a short notice. Any other id posts a
     * notice to that staff member and finishes this chat screen.
     */
    override fun sendMsg(staffId: String) {
        if (ImFacade.isSameTarget(staffId, paramProvider.peerUserInfo?.userStaffIdWithPrefix)) {
            DialogUtils.showShortMessage(currentActivity(), "您已在当前会话中")
        } else {
            ImBridge.postNotice(staffId)
            currentActivity().finish()
        }
    }

    override fun callMobile(mobile: String) = ImBridge.showToast(mobile)

    override fun gotoContactDetail(staffId: String) = ImBridge.openConversation(staffId)

    /**
     * Puts recalled text back into the input box. The cursor is moved to the end only for non-null
     * content; null content is passed to setText unchanged.
     */
    override fun setRecallTips(content: String?) {
        paramProvider.inputPanel?.etChat?.setText(content)
        if (content != null) {
            paramProvider.inputPanel?.etChat?.setSelection(content.length)
        }
    }

    override fun handleSelfServiceList(msg: IMessage, holder: RecyclerViewHolder) = Unit

    override fun handlePerfectOrder(msg: IMessage, holder: NoticeCardHolder) = Unit

    /**
     * Loads the loading GIF into the card image. Any exception Glide throws here is caught and
     * printed, so the card simply stays without the animation.
     */
    override fun handleAidesWaiting(msg: IMessage, holder: BindingHolder) {
        try {
            Glide.with(currentActivity())
                .asGif()
                .load(PlaceholderIds.loading_gif)
                .apply(GlideRequestOptions.defaultOptions())
                .into(holder.binding.image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleAidesList(msg: IMessage, holder: RecyclerHolder) = Unit

    override fun handleFastMenu(msg: IMessage, holder: FastMenuHolder) = Unit

    override fun jumpToOnlineService() = Unit

    override fun gotoUrl(url: String) {
        Router.RouteBuilder().url(url).withActivity(currentActivity()).navigate()
    }

    /**
     * Collects image URLs from image messages that have extras and a non-empty src. Each URL is
     * inserted at index 0, so the result is in reverse list order: images a, b and c at positions
     * 0, 1 and 2 give [c, b, a]. The extras are parsed twice for each message.
     */
    override fun getImgUrlList(): ArrayList<String?> {
        val result = arrayListOf<String?>()
        for (i in mAdapter.getmMsgList().indices) {
            val msg = mAdapter.getmMsgList()[i]
            if (Text.checkIsTextAndExtraNotNull(msg) && "image" == Text.getMsgType(msg)) {
                val imageUrl = (Text.parserExtras(msg) as EBImage?)
                if (!StringUtils.isEmpty(imageUrl?.src)) {
                    result.add(0, (Text.parserExtras(msg) as EBImage?)?.src)
                }
            }
        }
        return result
    }

    /**
     * Clears the record container and adds one grey 11sp line for each of the first four history
     * entries; six entries show only entries 0 through 3. A null history, holder or container
     * leaves the view untouched.
     */
    override fun showChatRecordData(chatHistory: List<String>?, holder: RecordHolder?) {
        if (chatHistory == null || holder == null) return
        holder.recordContainer?.let { container ->
            container.removeAllViews()
            val size = chatHistory.size
            for (index in 0 until minOf(size, 4)) {
                val value = chatHistory[index]
                val textView = TextView(currentActivity()).apply {
                    textSize = 11f
                    setTextColor(Color.parseColor("#BFBFBF"))
                    setPadding(0, DensityUtils.dp(4), 0, 0)
                    text = value
                }
                container.addView(textView)
            }
        }
    }

    /**
     * The base binding runs first, then the second avatar image is loaded at 48dp from the card's
     * staff id, name and avatar.
     */
    override fun showBusinessCardData(card: EBBusinessCard, holder: CardHolder) {
        super.showBusinessCardData(card, holder)
        ChatServiceLocator.searchRepository.bindAvatar(
            SimpleIMUserData(card.staffId, card.name, card.avatar),
            holder.avatarImage2,
            DensityUtils.dp(48)
        )
    }

    /**
     * This card binder and the ones below delegate to MessageCardBinders, passing the current
     * activity where the binder needs a context. The file binder is the only one that takes none.
     */
    override fun showExpenseBillsData(msg: IMessage, binding: ProfileHeaderBinding) {
        bindExpenseBills(currentActivity(), msg, binding)
    }

    override fun showAppraiseData(msg: IMessage, binding: AppraiseBinding) {
        bindAppraise(currentActivity(), msg, binding)
    }

    override fun showArticleData(msg: IMessage, binding: ImageCaptionBinding) {
        bindArticle(currentActivity(), msg, binding)
    }

    override fun showFileData(msg: IMessage, binding: ImageTextBinding) {
        bindFile(msg, binding)
    }

    override fun showStorageData(msg: IMessage, binding: BarrierInfoBinding) {
        bindStorage(currentActivity(), msg, binding)
    }

    override fun showEvaluateData(
        msg: IMessage,
        isEvaluate: Int,
        dialogueId: String,
        content: String,
        custom_describe: String?,
        holder: EvaluateHolder
    ) = Unit

    override fun showComplainData(complaints: EBComplaints?, holder: ComplaintsHolder) = Unit

    override fun showProductData(productId: Long, inventNumber: String?, holder: OrderRecordRightHolder?) = Unit

    override fun showOrderData(orderNum: Long, holder: OrderRightHolder?) = Unit

    override fun handleProductReadySend(msg: IMessage, holder: TransferCardHolder) = Unit

    /**
     * Pauses the item recorded by playVoice when both a position (not -1) and an image view are
     * set; that position must still be valid in the message list. The animation is stopped but its
     * reference is kept, and mSetData is set to true.
     */
    override fun stopMediaPlayer() {
        val imageView = ivVoice
        if (mPosition != -1 && imageView != null) {
            val item = mAdapter.getmMsgList()[mPosition]
            pauseVoice(item, imageView)
        }
        val mVoiceAnimation = this.mVoiceAnimation
        if (mVoiceAnimation != null) {
            mVoiceAnimation?.stop()
        }
        mSetData = true
    }

    override fun showResendDialog(holder: BaseMessageHolder, msg: IMessage) {
        mAdapter.showResendDialog(holder, msg)
    }

    /**
     * A type 5 span containing the fixed phrase checked here is sent as a bot message with id "0".
     * Every other span goes to showSpanActionDialog.
     */
    override fun clickableSpanClick(selection: String, type: Int) {
        if (type == 5 && selection.contains("人工客服")) {
            sendBotMessage("0", selection)
        } else {
            showSpanActionDialog(currentActivity(), selection, type)
        }
    }

    /**
     * When subType is "0", the transfer to an agent happens first, whatever the type is. A null id
     * or text becomes "" for "msg". An unknown type does nothing beyond that transfer.
     */
    override fun clickableMenuSpanClick(msg: IMessage, actionBean: EBBot.ActionBean) {
        if ("0" == actionBean.subType) {
            paramProvider.transferToAgent()
        }
        when (actionBean.type) {
            "msg" -> sendBotMessage(actionBean.id ?: "", actionBean.text ?: "")
            "smartMsg" -> {
                // A smart reply keeps the resolved_id of the tapped bot message when that
                // message's extras parse as an EBBot; otherwise the field keeps the value
                // EBRebot's constructor gives it.
                val rebot = EBRebot(actionBean.id, actionBean.text, 3)
                val extra = Text.parserExtras(msg)
                if (extra is EBBot) {
                    rebot.resolved_id = extra.resolved_id
                }
                paramProvider.onMessageSent(
                    paramProvider.sendMessageContent(
                        IMMessageFactory.buildTextMessage(
                            currentActivity(),
                            rebot,
                            3,
                            paramProvider.selfUserInfo,
                            paramProvider.peerUserInfo,
                            conversationId,
                            paramProvider.assistantType,
                            paramProvider.internalDialogueType
                        )
                    )
                )
            }
            "jump" -> Router.RouteBuilder().url(actionBean.mUrl).withActivity(currentActivity()).navigate()
        }
    }

    private fun currentActivity(): IMChatBaseActivity = paramProvider.activity

    /**
     * Reacts only to taps on the picture view itself. The gallery index is the last position in
     * getImgUrlList whose URL equals this message's src, so it follows that list's reversed order:
     * in [c, b, a], tapping b gives index 1. When nothing matches, the gallery opens at index 0.
     */
    private fun handleImageClick(
        holder: PictureMessageHolder,
        msg: IMessage,
        v: View?
    ) {
        if (v?.id != holder.pictureImage.id) return
        if (!Text.checkIsTextAndExtraNotNull(msg)) return
        val allImages = getImgUrlList()
        // last position holding this message's image, 0 when none matches
        var index = 0
        for (i in 0 until allImages.size) {
            if (allImages[i] == (Text.parserExtras(msg) as? EBImage)?.src) {
                index = i
            }
        }
        ChatServiceLocator.viewModelFactory.showImageGallery(ArrayList(allImages.filterNotNull()), index)
    }

    /**
     * Requires text extras. The extras are cast to EBVideo, and the preview receives the video's
     * src and poster.
     */
    private fun playVideo(msg: IMessage) {
        if (!Text.checkIsTextAndExtraNotNull(msg)) return
        val video = Text.parserExtras(msg) as EBVideo
        PreviewUtils.previewVideo(video.src, video.poster)
    }

    /**
     * Returns without playing when mp is null. The stream is closed by use once setDataSource
     * returns, which MediaPlayer allows for file-descriptor sources. Legacy stream type 0 is the
     * voice-call stream and 3 is the music stream, chosen by mIsEarPhoneOn. Any exception is
     * printed and the item does not play.
     */
    private fun startVoice(path: String, holder: VoiceHolder?, isAuto: Boolean, position: Int) {
        try {
            val mediaPlayer = mp ?: return
            FileInputStream(path).use { mediaPlayer.setDataSource(it.fd) }
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(if (mIsEarPhoneOn) 0 else 3)
                    .build()
            )
            // Preparation is asynchronous. The animation and playback begin only inside the
            // prepared callback, and the completion callback resets the player when the audio
            // ends.
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener {
                mVoiceAnimation?.start()
                it.start()
            }
            mediaPlayer.setOnCompletionListener {
                resetVoicePlayback(it, holder, isAuto, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the animation, resets the shared player and clears mSetData. The voice icon is set to
     * the opened or closed receive image depending on isAuto.
     */
    private fun resetVoicePlayback(
        mediaPlayer: MediaPlayer,
        holder: VoiceHolder?,
        isAuto: Boolean,
        position: Int
    ) {
        try {
            mVoiceAnimation?.stop()
            mediaPlayer.reset()
            mSetData = false
            if (isAuto) {
                holder?.voiceImage?.setImageResource(DrawableIds.arrow_voice_receive_opened)
            } else {
                holder?.voiceImage?.setImageResource(DrawableIds.arrow_voice_receive_close)
            }
            // while auto playing, drop the finished item and refresh to start the next one
            if (autoPlay) {
                // Worked example: with mIndexList [3, 5, 8], finishing position 5 gives indexInList
                // 1; 2 < 3, so the list is refreshed and becomes [3, 8]. Finishing 8 gives
                // indexInList 2; 3 >= 3, so autoPlay turns off and the list becomes [3, 5].
                val indexInList = mIndexList.indexOf(position)
                if (indexInList + 1 >= mIndexList.size) {
                    autoPlay = false
                } else {
                    mAdapter.notifyDataSetChanged()
                }
                // A position missing from mIndexList gives indexInList -1: with [3, 5] and
                // position 7, 0 < 2, so the list is refreshed, and the method then returns with
                // the list unchanged.
                if (indexInList < 0) return
                mIndexList.removeAt(indexInList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same kind of message as the smartMsg branch, but with third argument 1 and no
     * resolved_id. The result of sendMessageContent is passed to onMessageSent.
     */
    private fun sendBotMessage(id: String?, text: String?) {
        paramProvider.onMessageSent(
            paramProvider.sendMessageContent(
                IMMessageFactory.buildTextMessage(
                    currentActivity(),
                    EBRebot(id, text, 1),
                    3,
                    paramProvider.selfUserInfo,
                    paramProvider.peerUserInfo,
                    conversationId,
                    paramProvider.assistantType,
                    paramProvider.internalDialogueType
                )
            )
        )
    }

    companion object {
        /**
         * Reuses the bottom-sheet layout: the call rows and the contact row are hidden, the custom
         * row and the number tips are shown, and the copy row is relabelled as adding the number
         * to an existing contact. All three buttons share one listener, and the sheet is 220dp
         * tall.
         */
        fun showPhoneNumberDialog(context: Context, tel: String?) {
            val dialog = DialogBuilder(context)
            val content = LayoutInflater.from(context).inflate(LayoutIds.bottom_sheet_fragment, null)
            val copyNumber = content.findViewById<TextView>(ViewIds.copy_number)
            val cancel = content.findViewById<TextView>(ViewIds.cancel)
            val callNow = content.findViewById<TextView>(ViewIds.call_now)
            val callNowDivider = content.findViewById<View>(ViewIds.call_now_divider)
            content.findViewById<View>(ViewIds.call_mobile).visibility = View.GONE
            content.findViewById<View>(ViewIds.call_mobile_divider).visibility = View.GONE
            content.findViewById<View>(ViewIds.contact).visibility = View.GONE
            callNowDivider.visibility = View.GONE
            callNow.visibility = View.GONE
            val custom = content.findViewById<AppCompatTextView>(ViewIds.custom)
            val customPhoneTips = content.findViewById<TextView>(ViewIds.custom_phone_tips)
            val customPhoneContainer = content.findViewById<View>(ViewIds.custom_phone_container)
            customPhoneTips.text = "$tel\n可能是一个电话号码，您可以"
            customPhoneContainer.visibility = View.VISIBLE
            customPhoneTips.visibility = View.VISIBLE
            val customDivider = content.findViewById<View>(ViewIds.custom_divider)
            custom.visibility = View.VISIBLE
            customDivider.visibility = View.VISIBLE
            copyNumber.text = "添加到现有联系人"
            val clickListener = View.OnClickListener {
                onAddContactClick(tel, context, dialog, it)
            }
            copyNumber.setOnClickListener(clickListener)
            cancel.setOnClickListener(clickListener)
            custom.setOnClickListener(clickListener)
            dialog.setHeight(UiUtils.dpToPx(context, 220f))
            dialog.setContentView2(content)
            dialog.createDialog()
            // The background is set on the builder's container after createDialog and before show.
            dialog.container.setBackgroundResource(BackgroundIds.dialog_bg_top_round)
            dialog.show()
        }

        /**
         * The custom row opens an insert screen for a new raw contact with the number. The copy
         * row opens insert-or-edit, where an existing contact can be chosen. Any other id, such as
         * cancel, only dismisses. The dialog is dismissed in every case.
         */
        private fun onAddContactClick(tel: String?, context: Context, dialog: DialogBuilder, v: View) {
            when (v.id) {
                ViewIds.custom -> context.startActivity(Intent("android.intent.action.INSERT").apply {
                    type = "vnd.android.cursor.dir/raw_contact"
                    putExtra("phone", tel)
                })
                ViewIds.copy_number -> context.startActivity(Intent("android.intent.action.INSERT_OR_EDIT").apply {
                    type = "vnd.android.cursor.item/contact"
                    putExtra("phone", tel)
                })
            }
            dialog.dismiss2()
        }

        /**
         * A null tel is dialled as an empty string. Copying puts the number on the clipboard with
         * an empty label and shows a toast. The contact row opens the add-contact sheet before
         * this sheet is dismissed.
         */
        private fun onPhoneMenuClick(tel: String?, context: Context, dialog: DialogBuilder, v: View) {
            when (v.id) {
                ViewIds.call_now -> ChatServiceLocator.viewModelFactory.callNow(tel)
                ViewIds.call_mobile -> AppUtils.dialPhone(context, tel.orEmpty())
                ViewIds.copy_number -> {
                    (context.getSystemService("clipboard") as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("", tel))
                    ToastHelper.show("已复制")
                }
                ViewIds.contact -> showPhoneNumberDialog(context, tel)
            }
            dialog.dismiss2()
        }

        /**
         * Type 1 navigates to the URL and type 4 dispatches bus message 20007; neither shows a
         * dialog. Every other type builds the action sheet, with taps routed through
         * onPhoneMenuClick.
         */
        fun showSpanActionDialog(context: Context, url: String?, type: Int) {
            if (type == 1) {
                Router.RouteBuilder().url(url).withContext(context).navigate()
            } else if (type == 4) {
                MainThreadBus.getInstance().dispatch(Message2(20007))
            } else {
                val dialog = DialogBuilder(context)
                val content = LayoutInflater.from(context).inflate(LayoutIds.bottom_sheet_fragment, null)
                val callMobile = content.findViewById<TextView>(ViewIds.call_mobile)
                val callNow = content.findViewById<AppCompatTextView>(ViewIds.call_now)
                val contact = content.findViewById<AppCompatTextView>(ViewIds.contact)
                val copyNumber = content.findViewById<TextView>(ViewIds.copy_number)
                val cancel = content.findViewById<TextView>(ViewIds.cancel)
                val customPhoneNumber = content.findViewById<TextView>(ViewIds.custom_phone_tips)
                val customPhoneContainer = content.findViewById<View>(ViewIds.custom_phone_container)
                // only a long enough number gets the phone actions
                if (type != 2 || (url?.length ?: 0) <= 7) {
                    // Reached when the type is not 2, or when the text has at most 7 characters
                    // (null counts as 0): type 2 with "12345678" gets the 320dp sheet with phone
                    // actions, while "1234567" gets the 150dp sheet. In that short sheet,
                    // call-now, copy and cancel stay visible.
                    content.findViewById<View>(ViewIds.call_mobile).visibility = View.GONE
                    content.findViewById<View>(ViewIds.call_mobile_divider).visibility = View.GONE
                    content.findViewById<View>(ViewIds.custom).visibility = View.GONE
                    content.findViewById<View>(ViewIds.custom_divider).visibility = View.GONE
                    content.findViewById<View>(ViewIds.contact).visibility = View.GONE
                    dialog.setHeight(UiUtils.dpToPx(context, 150f))
                } else {
                    customPhoneNumber.text = "$url\n可能是一个电话号码，您可以"
                    customPhoneNumber.visibility = View.VISIBLE
                    customPhoneContainer.visibility = View.VISIBLE
                    dialog.setHeight(UiUtils.dpToPx(context, 320f))
                }
                val clickListener = View.OnClickListener {
                    onPhoneMenuClick(url, context, dialog, it)
                }
                contact.setOnClickListener(clickListener)
                callNow.setOnClickListener(clickListener)
                callMobile.setOnClickListener(clickListener)
                copyNumber.setOnClickListener(clickListener)
                cancel.setOnClickListener(clickListener)
                dialog.setContentView2(content)
                dialog.createDialog()
                dialog.container.setBackgroundResource(BackgroundIds.dialog_bg_top_round)
                dialog.show()
            }
        }
    }
}
