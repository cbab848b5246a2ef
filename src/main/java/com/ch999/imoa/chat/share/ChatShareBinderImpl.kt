/*
 * Renders a preview of the messages being shared into the share dialog's content area when the
 * share is confirmed. onConfirm picks the path. A single message goes through bindMessage, which
 * reads the extras type and inflates a matching card into flContent. Any other count shows one
 * merged-forward row. The per-type binders fill the inflated views and attach click handlers. The
 * companion functions behind those clicks open the image gallery or the chat-record screen through
 * the router. Text previews also drive the dialog's shared switcher, emptyText and iconImage, so
 * the full text can be paged to and back.
 */
package com.ch999.imoa.chat.share

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import im.bridge.ImFacade
import app.chat.item.MessageCardBinders
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBusinessCard
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.ImKitUtils
import com.bumptech.glide.Glide
import com.ch999.View.ImageGalleryActivity
import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.google.gson.Gson
import app.util4.AppUtils
import databinding.GroupSelectContactBinding
import com.soldalin.imjiuxun.databinding.ChatShareDialogFragmentBinding
import app.chat.common.ErrorReporter
import app.chat.common.extraType
import layout.AppraiseDetailBinding
import layout.ArticleBinding
import layout.BusinessCardBinding
import layout.ExpenseBillsBinding
import layout.FileBinding
import layout.PictureBinding
import layout.StorageBinding
import layout.ToolBarBindingBase
import layout.VideoBinding
import app.calling.ui.Logger2
import router.Router
import app.chat.di.ChatServiceLocator
import chat.share.ShareConfirmListener
import chat.share.ShareHost
import chat.share.ShareParam
import app.android.util.DensityUtils
import app.util5.getDouble
import java.io.File

/**
 * Uses the fragment and context inherited from FragmentHelper; the constructor only passes the
 * owning fragment through.
 */
class ChatShareBinderImpl(fragment: FragmentHelperFragment<GroupSelectContactBinding>) :
    FragmentHelper<GroupSelectContactBinding>(fragment), ShareConfirmListener {

    /**
     * Only adds views to parentBinding; nothing is sent from here.
     */
    override fun onConfirm(param: ShareParam, parentBinding: ChatShareDialogFragmentBinding) {
        // Takes the first ShareHost among the fragment's helpers. When one exists and reports
        // parentBinding as valid, the method returns without adding any views.
        val shareTarget = fragment.helperList.filterIsInstance<ShareHost>().firstOrNull()
        if (shareTarget != null && shareTarget.isBindingValid(parentBinding)) {
            return
        }
        val messageList = param.messageList
        // Exactly one message gets a type-specific card, so firstOrNull below never yields null
        // here; two or more messages, and also an empty list, take the merged-forward row.
        if (messageList.size == 1) {
            messageList.firstOrNull()?.let {
                bindMessage(it, parentBinding)
            }
        } else {
            showMergedForward(param, parentBinding)
        }
    }

    fun showMergedForward(param: ShareParam, parentBinding: ChatShareDialogFragmentBinding) {
        // Inflating with attachToRoot true adds the row straight to flContent, so each call adds
        // another row rather than replacing one.
        val binding = ToolBarBindingBase
            .inflate(LayoutInflater.from(context), parentBinding.flContent, true)
        val title = param.buildTitle()
        // The title from the share param follows a fixed prefix here, and the bare title is what
        // the merged-record screen receives on click.
        binding.text.setText("[合并转发]$title")
        binding.text.setOnClickListener { openMergedRecord(this, param, title, it) }
    }

    /**
     * Every inflating branch attaches its layout to flContent. The divider line is made visible
     * before the type switch, so only the product branch hides it again.
     */
    fun bindMessage(msg: IMessage, parentBinding: ChatShareDialogFragmentBinding) {
        val context = parentBinding.root.context
        val line = parentBinding.line
        val container = parentBinding.flContent
        // Messages that are not text with non-null extras return before the divider is touched or
        // anything is inflated.
        if (!Text.checkIsTextAndExtraNotNull(msg)) {
            return
        }
        val extra = Text.parserExtras(msg)
        val inflater = LayoutInflater.from(container.context)
        line.visibility = View.VISIBLE
        // Unknown types go to else. The order and complaints branches inflate nothing but leave
        // the divider visible above an empty flContent.
        when (extra.type) {
            "text" -> {
                val binding = ToolBarBindingBase.inflate(inflater, container, true)
                bindTextMessage(msg, binding.text, parentBinding)
            }
            "image" -> {
                val binding = PictureBinding.inflate(inflater, container, true)
                bindImageMessage(msg, binding.pictureIv)
            }
            "businessCard" -> {
                val binding = BusinessCardBinding.inflate(inflater, container, true)
                bindBusinessCard(msg, binding)
            }
            "chatRecord" -> {
                // Uses the same plain text row as the text branch; bindTextMessage tells the two
                // apart by the parsed extras class, not by this string.
                val binding = ToolBarBindingBase.inflate(inflater, container, true)
                bindTextMessage(msg, binding.text, parentBinding)
            }
            "file" -> {
                val binding = FileBinding.inflate(inflater, container, true)
                MessageCardBinders.bindFile(msg, binding.llFile)
            }
            "storage" -> {
                val binding = StorageBinding.inflate(inflater, container, true)
                MessageCardBinders.bindStorage(context, msg, binding.llStorage)
            }
            "product" -> {
                line.visibility = View.GONE
            }
            "video" -> {
                val binding = VideoBinding.inflate(inflater, container, true)
                val videoImage = binding.jmuiVideoIv
                val time = binding.jmuiVideoTvDuration
                bindVideoMessage(msg, videoImage, time)
            }
            "order" -> {

            }
            "caiwuApply" -> {
                val binding = ExpenseBillsBinding.inflate(inflater, container, true)
                MessageCardBinders.bindExpenseBills(context, msg, binding.llExpenseBills)
            }
            "complaints" -> {

            }
            "article" -> {
                val binding = ArticleBinding.inflate(inflater, container, true)
                MessageCardBinders.bindArticle(context, msg, binding.llLink)
            }
            "evaluateNews" -> {
                val binding = AppraiseDetailBinding.inflate(inflater, container, true)
                MessageCardBinders.bindAppraise(context, msg, binding.llAppraiseDetail)
            }
            else -> {
                // Other types fall back to the regular chat item view
                val holder = ImFacade.createViewHolder(msg, container)
                // A null holder leaves flContent as it is. Otherwise the container is cleared
                // first, so the holder's item view becomes its only child.
                if (holder != null) {
                    container.removeAllViews()
                    container.addView(holder.itemView)
                }
            }
        }
    }

    /**
     * The row keeps a fixed placeholder unless the extras parse to EBText or EBChatRecord.
     */
    private fun bindTextMessage(
        message: IMessage,
        view: TextView,
        parentBinding: ChatShareDialogFragmentBinding
    ) {
        view.visibility = View.VISIBLE
        var text = "[暂不支持此类型]"
        if (Text.checkIsTextAndExtraNotNull(message)) {
            // For EBText, a null content becomes an empty string. That content is also copied into
            // the dialog's scrollable emptyText. Tapping the row moves the shared switcher to its
            // next child, and tapping iconImage moves it back.
            when (val bean = Text.parserExtras(message)) {
                is EBText -> {
                    text = bean.content ?: ""
                    parentBinding.emptyText.setText(text)
                    parentBinding.emptyText.movementMethod = ScrollingMovementMethod.getInstance()
                    parentBinding.iconImage.setOnClickListener { onPreviousClick(parentBinding, it) }
                    view.setOnClickListener{ onNextClick(parentBinding, it) }
                }
                is EBChatRecord -> {
                    // A chat-record row shows its title, or an empty string when the title is
                    // null, and opens that record by the message's local id on tap.
                    text = bean.title.orEmpty()
                    view.setOnClickListener {
                        openChatRecord(view, message, text, it)
                    }
                }
            }
        }
        view.text = text
    }

    private fun bindImageMessage(
        message: IMessage,
        view: ImageView,
    ) {
        // Requires both non-null extras and message type image before the cast to EBImage;
        // anything else only logs.
        if (Text.checkIsTextAndExtraNotNull(message) && "image" == Text.getMsgType(message)) {
            val extrasBean =  Text.parserExtras(message)
            val extrasBeanEBImage = extrasBean as EBImage
            val src = extrasBeanEBImage.src
            val width = extrasBeanEBImage.width.getDouble()
            val height = extrasBeanEBImage.height.getDouble()
            // A null src returns after the sizes are parsed and without logging, leaving the image
            // view empty and without a click handler.
            if (src == null) return
            val context = view.context
            // The display size is derived from the stored width and height and applied to the view
            // through setDensity, whose result is the target Glide loads into.
            val size = ImChatItemControllerBase.calculeImageWidthAndHeight(context, width, height)
            // Any source containing http, https included, is loaded as a URL; every other value is
            // read as a local file path.
            if (src.contains("http")) {
                Glide.with(context).load(src)
                    .into(ImChatItemControllerBase.setDensity(null, size.width, size.height, view))
            } else {
                Glide.with(context).load(File(src))
                    .into(ImChatItemControllerBase.setDensity(null, size.width, size.height, view))
            }
            // Tapping opens the gallery with this one image at index 0 and mode 2.
            view.setOnClickListener { showImageGallery(src, context, it) }
        } else {
            Logger2.debugWithTag("IMKIT", "消息体缺失")
        }
    }

    private fun bindVideoMessage(message: IMessage,
                                 view: ImageView,
                                 time: TextView) {
        // Checks the type through extraType rather than Text.checkIsTextAndExtraNotNull, then
        // casts to EBVideo; width, height and duration go through parseDoubleSafe.
        if (message.extraType == "video") {
            val extrasBean = Text.parserExtras(message)
            val extrasBeanEBVideo = extrasBean as EBVideo
            val videoCoverUrl: String? = extrasBeanEBVideo.poster
            val width = AppUtils.parseDoubleSafe(extrasBeanEBVideo.width)
            val height = AppUtils.parseDoubleSafe(extrasBeanEBVideo.height)
            val videoTime = AppUtils.parseDoubleSafe(extrasBeanEBVideo.duration)
            // Without a poster the method returns before the duration is written. The duration
            // label then keeps its layout text, and no click handler is set.
            if (videoCoverUrl == null) return
            val context = view.context

            val size = ImChatItemControllerBase.calculeImageWidthAndHeight(context, width, height)
            if (videoCoverUrl.contains("http")) {
                Glide.with(context).load(videoCoverUrl)
                    .into(ImChatItemControllerBase.setDensity(null, size.width, size.height, view))
            } else {
                Glide.with(context).load(File(videoCoverUrl))
                    .into(ImChatItemControllerBase.setDensity(null, size.width, size.height, view))
            }

            // The duration is truncated to whole seconds before formatting; for example, 65.9
            // becomes 65.
            time.text = ImKitUtils.secondToMinuteStr(videoTime.toInt())
            // The click passes the poster as the single gallery entry and the video src as the
            // last argument, with mode 3 where images use 2.
            view.setOnClickListener { openVideoGallery(extrasBeanEBVideo, context, it) }
        } else {
            Logger2.debugWithTag("IMKIT", "消息体缺失")
        }
    }

    private fun bindBusinessCard(message: IMessage, view: BusinessCardBinding) {
        // Parses the extras directly as EBBusinessCard. A failed parse is reported with the
        // message text, and the card views stay unfilled.
        val bean = ImFacade.parseExtras(message, EBBusinessCard::class.java)
        if (bean == null) {
            ErrorReporter.report("获取消息类型失败 $message")
            return
        }
        // The avatar is loaded through the search repository from the card's staff id, name and
        // avatar, at 48 dp converted to pixels.
        ChatServiceLocator.searchRepository.bindAvatar(
            SimpleIMUserData(
                bean.staffId,
                bean.name,
                bean.avatar
            ),
            view.avatarImgView,
            DensityUtils.dpToPx(48)
        )
        view.nameTextView.text = bean.name
        view.departmentTextView.text = bean.department
    }

    /**
     * These click targets receive every view, context and binder they use as parameters instead of
     * reading instance state.
     */
    companion object {

        private fun showImageGallery(url: String, context: Context, view: View) {
            val imageList: ArrayList<String> = arrayListOf()
            imageList.add(url)
            ImageGalleryActivity.launchSimple(context, imageList, 2, 0, "")
        }

        private fun onPreviousClick(parentBinding: ChatShareDialogFragmentBinding, view: View) {
            parentBinding.switcher.showPrevious()
        }

        private fun onNextClick(parentBinding: ChatShareDialogFragmentBinding, view: View) {
            parentBinding.switcher.showNext()
        }

        /**
         * Opens the chat-record route for one stored message. It passes the conversation type from
         * ImFacade, the local message id and the displayed title, and launches from the text
         * view's context.
         */
        private fun openChatRecord(txtContent: TextView, msg: IMessage, content: String, view: View) {
            val builder = Router.RouteBuilder().url("app/native/imChatRecord")
            val bundle = Bundle()
            bundle.putInt("conversationType", ImFacade.getMessageType(msg))
            bundle.putLong("messageId", msg.msgLocalID)
            bundle.putString("title", content)
            builder.bundle(bundle).context(txtContent.context).go()
        }

        private fun openVideoGallery(extrasBean: EBVideo, context: Context, view: View) {
            val imageList: ArrayList<String> = arrayListOf()
            imageList.add(extrasBean.poster.orEmpty())
            ImageGalleryActivity.launchSimple(context, imageList, 3, 0, extrasBean.src)
        }

        /**
         * Uses the same route as openChatRecord but passes the whole selection as a Gson JSON chat
         * record instead of a message id. The forward action is switched off, and the binder
         * supplies the context.
         */
        private fun openMergedRecord(
            binder: ChatShareBinderImpl,
            param: ShareParam,
            title: String,
            view: View
        ) {
            val builder = Router.RouteBuilder().url("app/native/imChatRecord")
            val bundle = Bundle()
            bundle.putString("chatRecord", Gson().toJson(param.toChatRecord()))
            bundle.putString("title", title)
            bundle.putBoolean("showForward", false)
            builder.bundle(bundle).context(binder.context).go()
        }
    }
}
