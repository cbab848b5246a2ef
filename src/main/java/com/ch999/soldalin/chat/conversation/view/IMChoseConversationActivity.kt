/*
 * Lets the user pick one or more chats or contacts, then forwards a set of chat messages to them
 * through IMChoseConversationPresenter, or shares an article with them. onCreate reads the intent
 * extras, attaches the presenter and asks it for the messages, the conversation list and the
 * forwardable users. The presenter reports back through the on…Loaded callbacks, which fill the
 * lists behind ConversationSelectAdapter and ForwardUserAdapter. Taps on either list, on a header
 * avatar, or on a contact delivered over the event bus with code 20011 all edit the one shared
 * selectedConversations list and copy the isSelected flag into the other list. In single mode a
 * tap opens the confirmation dialog at once; in multi mode the button opens it. The dialog
 * previews the content and sends through the presenter, and a successful send posts a code 20010
 * bus event and closes the screen.
 */
package com.ch999.soldalin.chat.conversation.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.BasePresenterActivity
import app.bus.Message2 as BusEvent
import app.bus.MainThreadBus as BusProvider
import chatbinding.ActivityImChoseConversationBinding
import chatbinding.DialogForwardMessageBinding
import chatbinding.ItemChoseConversationBinding
import chatbinding.ItemChosenAvatarBinding
import chatbinding.ItemForwardUserBinding
import app.chat.item.MessageCardBinders as ForwardItemBinder
import com.ch999.soldalin.R as ChatR
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBArticle
import com.torvinor.bauhinia.db.message.EBBusinessCard
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.tools.ImKitUtils
import com.torvinor.imkit.R
import com.bumptech.glide.Glide
import com.ch999.View.ImageGalleryActivity
import com.ch999.im.model.ImUserInfoBean
import com.ch999.im.model.user.IMUserData
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.soldalin.chat.conversation.model.data.IMForwardUserData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import com.squareup.otto.Subscribe
import app.util4.UrlRouter
import app.ui2.NumberFormatter as NumberHelper
import app.image.ImageLoader
import layout.BusinessCardBinding as ItemForwardBusinessCardBinding
import imbinding.ItemForwardComplaintBinding
import layout.AppraiseDetailBinding as ItemForwardEvaluateBinding
import layout.ExpenseBillsBinding as ItemForwardExpenseBinding
import layout.FileBinding as ItemForwardFileBinding
import layout.PictureBinding as ItemForwardImageBinding
import layout.ArticleBinding as ItemForwardLinkBinding
import imbinding.ItemForwardOrderBinding
import imbinding.ItemForwardProductBinding
import layout.StorageBinding as ItemForwardStorageBinding
import layout.ToolBarBindingBase as ItemForwardTextBinding
import layout.VideoBinding as ItemForwardVideoBinding
import imuser.IMUserManager
import app.common.mvvm.Resource as ResultData
import preference.PreferenceUtil as AppPreferences
import presenter.IMChoseConversationPresenter
import router.Router as AppRouter
import app.dialog5.DialogUtils
import app.res3.ToastHelper as ToastUtils
import com.ch999.commonUI.MDCoustomDialog as CommonDialog
import app.android.util.DensityUtils
import android.util.Log as LogUtil
import common.StringUtils as StringUtil
import java.io.File
import java.net.URLDecoder

/**
 * Needs a non-empty forwardMessageList extra unless isShareArticle is true; without one, onCreate
 * posts a failure event and finishes.
 */
class IMChoseConversationActivity : BasePresenterActivity<IMChoseConversationPresenter>() {

    // 互动助理参数
    private var assistantType: Int = 0
    /**
     * Passed to presenter.shareArticle and sendForwardMessages; a null value is sent as an empty
     * string.
     */
    private var internalDialogueType: String? = null
    private var assistantOrderId: String? = null

    // 转发消息列表参数（JSON 字符串）
    private var forwardMessageList: String? = null
    // 会话选择适配器
    private var conversationAdapter: ConversationSelectAdapter? = null

    // 用户列表适配器
    private var userAdapter: ForwardUserAdapter? = null

    // 当前显示的转发弹窗
    private var forwardDialog: CommonDialog? = null


    // 多选模式开关
    private var multiSelectMode = false


    // 对方用户资料
    private var peerUserInfo: ImUserInfoBean? = null
    // 当前登录用户信息
    private var currentUserInfo: ImUserInfoBean? = null


    /*
     是否为分享文章
     */
    private var isShareArticle = false

    /*
     分享文章的参数
     */
    private var shareArticleLink = ""
    /**
     * Filled from the ShareArticle* extras only when the isShareArticle extra is present. The link
     * is URL-decoded and the others are taken as given; showForwardDialog packs all four into one
     * EBArticle for the preview card and the share call.
     */
    private var shareArticleTitle = ""
    private var shareArticleSource = ""
    private var shareArticlePoster = ""

    // 合并转发或名片消息不能转发给部分会话类型
    private val isForwardRestricted: (Boolean)
        get() {
            // True for a single businessCard or chatRecord message and for any batch of two or
            // more, which the dialog previews as one merged record. One message of another type
            // gives false, and so does an empty list. Examples: 3 texts give true, 1 image gives
            // false. Only type 5 conversations are checked against it, in single mode and in
            // refusesSelection.
            return if (forwardMessages.size == 1) {
                "businessCard" == Text.getMsgType(forwardMessages[0]) || "chatRecord" == Text.getMsgType(
                    forwardMessages[0]
                )
            } else {
                forwardMessages.size > 1
            }
        }

    // ViewBinding
    private lateinit var binding: ActivityImChoseConversationBinding

    // 数据模型
    private var forwardMessages: List<IMessage> = ArrayList() // 转发的消息列表
    /**
     * The one selection shared by both lists, the header avatars, the send-target area and the
     * dialog. New picks go in at index 0, so the newest is first. Entries picked from the user
     * list or the contact picker are new Conversation objects keyed by formatted targetId, not
     * rows of allConversations.
     */
    private var selectedConversations: MutableList<Conversation> = ArrayList() // 选中的会话列表
    /**
     * The unfiltered list from onConversationsLoaded; search and the picked-contact lookup read
     * from it.
     */
    private var allConversations: List<Conversation> = ArrayList() // 所有会话列表
    /**
     * The backing list of conversationAdapter, which is built around this very object. Search must
     * clear and refill it in place, because reassigning it would leave the adapter showing the old
     * list.
     */
    private var filteredConversations: MutableList<Conversation> = ArrayList() // 过滤后的会话列表

    // 转发用户列表
    private var forwardUsers: MutableList<IMForwardUserData> = ArrayList()

    /**
     * Passed unchanged to buildChatRecord and sendForwardMessages; empty when the extra is
     * missing.
     */
    private var userId: String = ""
    /**
     * Handed to loadForwardMessages; elsewhere only compared with 2, which gives the boolean
     * passed to buildChatRecord and sendForwardMessages. Defaults to 1.
     */
    private var conversationType = 1

    companion object

    /**
     * Both getters return the activity itself and serve as the Context for image loading, dialogs,
     * the gallery and routing.
     */
    private val thisActivity: IMChoseConversationActivity
        get() = this

    private val hostActivity: IMChoseConversationActivity
        get() = this

    /**
     * Compares both ids after IMUserManager.formatTargetId, so two spellings that format to the
     * same id count as one target. All syncing of isSelected between the two lists and the picked
     * contact goes through this check.
     */
    private fun isSameTarget(target1: String?, target2: String?): Boolean {
        return IMUserManager.formatTargetId(target1) == IMUserManager.formatTargetId(target2)
    }

    /**
     * Tells the base activity which presenter to create. Every presenter call here goes through
     * presenterOrNull()?., so a call is skipped when no presenter is available.
     */
    override fun presenterClass(): Class<IMChoseConversationPresenter> {
        return IMChoseConversationPresenter::class.java
    }

    /**
     * 显示转发消息的视图
     */
    fun createForwardItemView(
        message: IMessage,
        binding: DialogForwardMessageBinding
    ): View? {
        // Only messages that pass checkIsTextAndExtraNotNull get a preview, and the extras type
        // string picks the layout. Each layout is inflated against flMessageContent without being
        // attached, so the caller decides when to add it. Unknown types, and messages that fail
        // the check, return null.
        if (Text.checkIsTextAndExtraNotNull(message)) {
            val extrasBean = Text.parserExtras(message)
            val mInflater = LayoutInflater.from(thisActivity)
            // Shown for every type first; only the product and order branches hide it again.
            binding.llMessageContent.visibility = View.VISIBLE
            return when (extrasBean.type) {
                "video" -> {
                    val videoBinding = ItemForwardVideoBinding.inflate(mInflater, binding.flMessageContent, false)
                    bindVideoMessage(
                        message,
                        videoBinding.jmuiVideoIv,
                        videoBinding.jmuiVideoTvDuration
                    )
                    videoBinding.root
                }

                "text" -> {
                    val textBinding = ItemForwardTextBinding.inflate(mInflater, binding.flMessageContent, false)
                    // The dialog binding is passed through so that a long text can be flipped to
                    // the full-text pane.
                    bindTextMessage(message, textBinding.text, binding)
                    textBinding.root
                }

                "image" -> {
                    val imageBinding = ItemForwardImageBinding.inflate(mInflater, binding.flMessageContent, false)
                    bindImageMessage(message, imageBinding.pictureIv)
                    imageBinding.root
                }

                "file" -> {
                    val linkBinding = ItemForwardFileBinding.inflate(mInflater, binding.flMessageContent, false)
                    ForwardItemBinder.bindFile(
                        message,
                        linkBinding.llFile
                    )
                    linkBinding.root
                }

                "article" -> {
                    val articleBinding = ItemForwardLinkBinding.inflate(mInflater, binding.flMessageContent, false)
                    ForwardItemBinder.bindArticle(
                        this@IMChoseConversationActivity,
                        message,
                        articleBinding.llLink
                    )
                    articleBinding.root
                }

                "storage" -> {
                    val storageBinding = ItemForwardStorageBinding.inflate(mInflater, binding.flMessageContent, false)
                    ForwardItemBinder.bindStorage(
                        this@IMChoseConversationActivity,
                        message,
                        storageBinding.llStorage
                    )
                    storageBinding.root
                }

                "businessCard" -> {
                    val businessCardBinding = ItemForwardBusinessCardBinding.inflate(mInflater, binding.flMessageContent, false)
                    bindBusinessCard(message, businessCardBinding)
                    businessCardBinding.root
                }

                "chatRecord" -> {
                    // Chat records reuse the text layout. bindTextMessage gives them the record
                    // title and a tap that opens the record viewer.
                    val chatRecordBinding = ItemForwardTextBinding.inflate(mInflater, binding.flMessageContent, false)
                    bindTextMessage(message, chatRecordBinding.text, binding)
                    chatRecordBinding.root
                }

                "caiwuApply" -> {
                    val caiwuApplyBinding = ItemForwardExpenseBinding.inflate(mInflater, binding.flMessageContent, false)
                    ForwardItemBinder.bindExpenseBills(
                        this@IMChoseConversationActivity,
                        message,
                        caiwuApplyBinding.llExpenseBills
                    )
                    caiwuApplyBinding.root
                }

                "evaluateNews" -> {
                    val evaluateNewsBinding = ItemForwardEvaluateBinding.inflate(mInflater, binding.flMessageContent, false)
                    ForwardItemBinder.bindAppraise(
                        this@IMChoseConversationActivity,
                        message,
                        evaluateNewsBinding.llAppraiseDetail
                    )
                    evaluateNewsBinding.root
                }

                "complaints" -> {
                    val complaintBinding = ItemForwardComplaintBinding.inflate(mInflater, binding.flMessageContent, false)
                    bindComplaint(message, complaintBinding)
                    complaintBinding.root
                }


                "product" -> {
                    // Product and order are the only types whose preview hides llMessageContent.
                    binding.llMessageContent.visibility = View.GONE
                    val productBinding = ItemForwardProductBinding.inflate(mInflater, binding.flMessageContent, false)
                    bindProduct(message, productBinding)
                    productBinding.root
                }

                "order" -> {
                    binding.llMessageContent.visibility = View.GONE
                    val orderBinding = ItemForwardOrderBinding.inflate(mInflater, binding.flMessageContent, false)
                    bindOrder(message, orderBinding)
                    orderBinding.root
                }

                else -> null
            }
        }
        return null
    }

    /**
     * 构建“发送到”显示区域
     */
    fun bindSendTarget(binding: DialogForwardMessageBinding) {
        // One target shows a single name-and-avatar row. Any other count, zero included, shows the
        // horizontal avatar list, whose adapter wraps selectedConversations itself. An empty name
        // falls back to the numeric cid, so cid 1024 shows as "1024".
        if (selectedConversations.size == 1) {
            binding.tvSendToLabel.text = "发送给："
            binding.llSingleTarget.visibility = View.VISIBLE
            binding.rvTargets.visibility = View.GONE
            val conversation: Conversation = selectedConversations[0]
            val name: String = if (StringUtil.isEmpty(conversation.name)) {
                conversation.cid.toString()
            } else {
                conversation.name
            }
            binding.tvTargetName.text = name
            if (!StringUtil.isEmpty(conversation.avatar)) {
                ImageLoader.loadUrl(conversation.avatar, binding.ivTargetAvatar)
            } else {
                binding.ivTargetAvatar.setImageResource(ChatR.drawable.ic_default_avatar)
            }
        } else {
            binding.tvSendToLabel.text = "分别发送给："
            binding.llSingleTarget.visibility = View.GONE
            binding.rvTargets.visibility = View.VISIBLE
            binding.rvTargets.adapter = ChosenAvatarAdapter(selectedConversations)
        }
    }

    /**
     * 绑定名片消息
     */
    private fun bindBusinessCard(
        msg: IMessage,
        holder: ItemForwardBusinessCardBinding
    ) {
        // The extras are cast to EBBusinessCard only after the type string is checked; a mismatch
        // only logs an error.
        if (Text.checkIsTextAndExtraNotNull(msg) && "businessCard" == Text.getMsgType(
                msg
            )
        ) {
            val extrasBean = Text.parserExtras(msg) as EBBusinessCard
            ImageLoader.loadUrl(extrasBean.avatar, holder.avatarImgView)
            holder.nameTextView.text = extrasBean.name
            holder.departmentTextView.text = extrasBean.department
        } else {
            LogUtil.e("IMKIT", "消息体缺失")
        }
    }

    private fun bindComplaint(
        msg: IMessage,
        holder: ItemForwardComplaintBinding
    ) {
    }

    private fun bindImageMessage(
        msg: IMessage,
        view: ImageView
    ) {
        if (Text.checkIsTextAndExtraNotNull(msg) && "image" == Text.getMsgType(
                msg
            )
        ) {
            // Width and height arrive as strings and are parsed to doubles before
            // calculeImageWidthAndHeight turns them into a display size. A null src returns before
            // any loading, so no tap handler is set either.
            val extrasBean = Text.parserExtras(msg) as EBImage
            val image: String? = extrasBean.src
            val width = NumberHelper.parseDouble(extrasBean.width)
            val height = NumberHelper.parseDouble(extrasBean.height)
            image ?: return
            val imageWidthAndHeight = ImChatItemControllerBase.calculeImageWidthAndHeight(
                thisActivity, width, height
            )
            // A src starting with "http", which includes https, is loaded as a URL; anything else
            // is treated as a local file path.
            if (image.startsWith("http")) {
                Glide.with(
                    thisActivity
                ).load(image)
                    .into(
                        ImChatItemControllerBase.setDensity(
                            null,
                            imageWidthAndHeight.width,
                            imageWidthAndHeight.height,
                            view
                        )
                    )
            } else {
                Glide.with(
                    thisActivity
                ).load(File(image))
                    .into(
                        ImChatItemControllerBase.setDensity(
                            null,
                            imageWidthAndHeight.width,
                            imageWidthAndHeight.height,
                            view
                        )
                    )
            }
            // A tap opens the gallery on a one-item list that holds this image.
            view.setOnClickListener {
                val images = ArrayList<String>()
                images.add(image)
                ImageGalleryActivity.launchSimple(
                    thisActivity,
                    images,
                    2,
                    0,
                    ""
                )
            }
        } else {
            LogUtil.e("IMKIT", "消息体缺失")
        }
    }

    /**
     * Unlike createForwardItemView, this replaces the children of flMessageContent itself. It is
     * used only in share mode.
     */
    private fun bindArticleCard(
        article: EBArticle,
        binding: DialogForwardMessageBinding
    ) {
        val articleBinding = ItemForwardLinkBinding.inflate(LayoutInflater.from(hostActivity), binding.flMessageContent, false)

        bindArticle(article, articleBinding)

        val view: View = articleBinding.root
        binding.flMessageContent.removeAllViews()
        binding.flMessageContent.addView(view)
    }

    private fun bindArticle(
        msg: EBArticle,
        holder: ItemForwardLinkBinding
    ) {
        // An article without a link returns here, so the card keeps its inflated default text and
        // image but is still added to the dialog.
        if (msg.link.isNullOrEmpty()) {
            return
        }
        holder.llLink.captionText.text = msg.title
        holder.llLink.footerText.text = msg.source
        ImageLoader.loadUrlWithPlaceholder(
            msg.poster,
            holder.llLink.photoImage,
            R.mipmap.icon_im_link_poster
        )
    }

    private fun bindOrder(
        msg: IMessage,
        holder: ItemForwardOrderBinding
    ) {
    }

    /**
     * 绑定商品消息
     * @param msg
     * @param holder
     */
    @SuppressLint("SetTextI18n")
    private fun bindProduct(
        msg: IMessage,
        holder: ItemForwardProductBinding
    ) {
    }

    /**
     * 绑定纯文本消息
     */
    private fun bindTextMessage(
        msg: IMessage,
        tvContent: TextView,
        binding: DialogForwardMessageBinding
    ) {
        // The placeholder text stays when the message fails the check or when its extras are
        // neither EBText nor EBChatRecord. parserExtras is called again for each type test and for
        // each cast.
        tvContent.visibility = View.VISIBLE
        var content: String = "[暂不支持此类型]"
        if (Text.checkIsTextAndExtraNotNull(msg)) {
            if (Text.parserExtras(msg) is EBText) {
                content = (Text.parserExtras(msg) as EBText).content ?: ""
                binding.tvFullText.text = content
                binding.tvFullText.movementMethod = ScrollingMovementMethod.getInstance()
                // The short text and the full-text pane sit in viewFlipper. Tapping the short text
                // moves to the next child, and tapping the full pane moves back.
                binding.llFullText.setOnClickListener { binding.viewFlipper.showPrevious() }
                tvContent.setOnClickListener { binding.viewFlipper.showNext() }
            } else if (Text.parserExtras(msg) is EBChatRecord) {
                content = (Text.parserExtras(msg) as EBChatRecord).title.orEmpty()
                tvContent.setOnClickListener {
                    // Opens the record viewer for this stored message, keyed by its local id and
                    // conversation type and titled with the record title.
                    val builder = AppRouter.Builder().setUrl("app/native/imChatRecord")
                    val bundle = Bundle()
                    bundle.putInt("conversationType", Text.getMsgConversationType(msg))
                    bundle.putLong("messageId", msg.msgLocalID.toLong())
                    bundle.putString("title", content)
                    builder.setBundle(bundle).setContext(thisActivity).go()
                }
            }
        }
        tvContent.text = content
    }

    /**
     * 绑定视频消息
     */
    private fun bindVideoMessage(
        msg: IMessage,
        imgPoster: ImageView,
        tvTime: TextView
    ) {
        val poster: String?
        if (Text.checkIsTextAndExtraNotNull(msg) && "video" == Text.getMsgType(msg)) {
            // Duration is parsed as a double and truncated for secondToMinuteStr, so "75.9"
            // becomes 75 seconds. A null poster returns before loading, and in that case no
            // duration text and no tap handler are set.
            val extrasBean = Text.parserExtras(msg) as EBVideo
            poster = extrasBean.poster
            val width = NumberHelper.parseDouble(extrasBean.width)
            val height = NumberHelper.parseDouble(extrasBean.height)
            val duration = NumberHelper.parseDouble(extrasBean.duration)
            poster ?: return
            val imageWidthAndHeight = ImChatItemControllerBase.calculeImageWidthAndHeight(
                thisActivity, width, height
            )
            if (poster.startsWith("http")) {
                Glide.with(
                    thisActivity
                ).load(poster).into(
                    ImChatItemControllerBase.setDensity(
                        null,
                        imageWidthAndHeight.width,
                        imageWidthAndHeight.height,
                        imgPoster
                    )
                )
            } else {
                Glide.with(
                    thisActivity
                ).load(File(poster)).into(
                    ImChatItemControllerBase.setDensity(
                        null,
                        imageWidthAndHeight.width,
                        imageWidthAndHeight.height,
                        imgPoster
                    )
                )
            }
            tvTime.text = ImKitUtils.secondToMinuteStr(
                duration.toInt()
            )
            // A tap opens the gallery with the poster as its single image and passes the video src
            // as the extra argument.
            imgPoster?.setOnClickListener {
                val images = ArrayList<String>()
                images.add(poster)
                ImageGalleryActivity.launchSimple(thisActivity, images, 3, 0, extrasBean.src)
            }
        } else {
            LogUtil.e("IMKIT", "消息体缺失")
        }
    }

    /**
     * 监听用户资料加载结果
     */
    fun onUserInfoLoaded(ret: ResultData<IMUserInfo>) {
        // Handles replies to presenter.loadUserInfo, which runs when a user or a picked contact is
        // added. The reply fills cid on every selected entry whose targetId equals
        // userStaffIdWithPrefix exactly. A reply for an id that is no longer selected changes
        // nothing.
        if (ret.isSuccess) {
            // A successful result is expected to carry data.
            val userInfo: IMUserInfo = ret.data!!
            for (conversation in selectedConversations) {
                if (conversation.targetId == userInfo.userStaffIdWithPrefix) {
                    conversation.cid = userInfo.uid
                }
            }
        } else {
            DialogUtils.showWarningMessage(this, ret.message)
        }
    }

    /**
     * 监听会话列表加载结果
     */
    fun onConversationsLoaded(
        ret: ResultData<List<Conversation>>
    ) {
        // Each success builds a new adapter around the same filteredConversations object that
        // search later edits in place. A null list keeps the old contents but still replaces the
        // adapter.
        if (ret.isSuccess) {
            val conversationList = ret.data
            conversationList?.let { list ->
                filteredConversations.clear()
                filteredConversations.addAll(list)
                allConversations = list
            }
            conversationAdapter = ConversationSelectAdapter(filteredConversations)
            binding.rvConversations.setAdapter(conversationAdapter)
        } else {
            DialogUtils.showWarningMessage(this, ret.message)
        }
    }

    /**
     * 监听消息转发结果
     */
    fun onForwardResult(
        ret: ResultData<String>
    ) {
        if (ret.isSuccess) {
            // Posts a code 20010 bus event with true and the success text; onCreate uses the same
            // code with false on failure. It then closes the dialog and finishes. On failure only
            // the warning shows, and the dialog stays open.
            val eventBus = BusProvider.getInstance()
            val event = BusEvent()
            event.setCode(20010)
            event.setObject(true)
            event.setContent("转发成功")
            eventBus.post(event)
            forwardDialog?.dismiss()
            finish()
        } else {
            DialogUtils.showWarningMessage(this, ret.message)
        }
    }


    fun onMessagesLoaded(ret: ResultData<List<IMessage>>) {
        // A failed or null result leaves forwardMessages as it was, empty at start.
        // showForwardDialog then shows no preview, and isForwardRestricted stays false.
        if (ret.isSuccess) {
            val list = ret.data
            if (list != null) {
                forwardMessages = list
            }
        }
    }

    fun onForwardUsersLoaded(result: Result<List<IMUserData>>) {
        // A Kotlin Result runs exactly one of onFailure and onSuccess. Each success wraps every
        // IMUserData in a new IMForwardUserData, so earlier isSelected flags are not carried over,
        // and builds a new adapter over forwardUsers.
        result.onFailure { throwable ->
            DialogUtils.showWarningMessage(this, throwable.localizedMessage)
        }
        result.onSuccess { list ->
            forwardUsers.clear()
            for (userData in list) {
                forwardUsers.add(
                    IMForwardUserData(
                        userData
                    )
                )
            }
            userAdapter = ForwardUserAdapter(forwardUsers)
            binding.rvForwardUsers.setAdapter(userAdapter)
        }
    }

    /**
     * 会话选择适配器
     */
    inner class ConversationSelectAdapter(data: MutableList<Conversation>) :
        BaseQuickAdapter<Conversation, BaseViewHolder>(
            ChatR.layout.item_chose_conversation,
            data
        ) {
        override fun convert(
            holder: BaseViewHolder,
            item: Conversation
        ) {
            // Runs on every rebind, so after any notify call the check icon follows
            // multiSelectMode and item.isSelected.
            val binding = ItemChoseConversationBinding.bind(holder.itemView)
            binding.ivCheck.visibility =
                if (multiSelectMode) View.VISIBLE else View.GONE
            binding.ivCheck.setImageResource(
                if (item.isSelected) ChatR.drawable.ic_checkbox_checked else ChatR.drawable.ic_checkbox_unchecked
            )
            // Cached user info rewrites the item in place: the name becomes the nickname, or the
            // username when the nickname is empty, and the avatar and targetId come from that
            // user. isSameTarget later compares this targetId after formatting.
            val userInfo = IMUserManager.getUserInfo(item.cid)
            if (userInfo != null) {
                item.name =
                    if (TextUtils.isEmpty(userInfo.nickname)) userInfo.username else userInfo.nickname
                item.avatar = userInfo.avatar
                item.targetId = userInfo.username
            } else {
                // With no cached user, type 2 conversations get a fixed name and avatar; other
                // types keep their own fields.
                if (item.type == 2) {
                    item.name = "内部咨询"
                    item.avatar = "https://img.example//newstatic/19026/0579cf8ef7675554.png"
                }
            }
            // An empty name falls back to the numeric cid.
            binding.tvName.setText(
                (if (StringUtil.isEmpty(item.name)) item.cid.toString() else item.name).toString()
            )
            if (!StringUtil.isEmpty(item.avatar)) {
                ImageLoader.loadUrl(item.avatar, binding.ivAvatar)
            } else {
                binding.ivAvatar.setImageResource(IMUserData.getDefaultAvatarResId())
            }

            // 设置点击事件
            holder.itemView.setOnClickListener { onItemClick(item, holder, it) }
        }

        /**
         * 列表项点击事件处理
         */
        private fun onItemClick(item: Conversation, holder: BaseViewHolder, view: View) {
            toggleConversationSelection(item, holder.getLayoutPosition())
        }

        /**
         * 切换选中/取消选中状态
         */
        fun toggleConversationSelection(column: Conversation, position: Int) {
            // In multi mode a tap flips this row and copies the flag onto every forward user with
            // the same target. It then refreshes the button label: an empty selection shows the
            // single-mode label, otherwise the done label with the count, such as 完成(3) for three
            // picks.
            if (multiSelectMode) {
                if (column.isSelected) {
                    column.isSelected = false
                    // Removes every selected entry with this rowid, when that rowid is nonzero, or
                    // with an equal targetId.
                    removeSelectedConversation(column.rowid, column.targetId)
                } else {
                    // The checks run before the row is marked, so a refused tap leaves the
                    // selection unchanged.
                    if (refusesSelection(column)) {
                        return
                    } else {
                        column.isSelected = true
                        selectedConversations.add(0, column)
                        // 更新头部选择区域
                        refreshSelectedAvatars()
                    }
                }
                // 更新列表
                notifyItemChanged(position)
                for (columns in forwardUsers) {
                    if (isSameTarget(column.targetId, columns.userData.staffId)) {
                        columns.isSelected = column.isSelected
                    }
                }
                userAdapter?.notifyDataSetChanged()
                binding.tvMultiSelect.text =
                    if (selectedConversations.isEmpty()) "单选" else ("完成(" + selectedConversations.size + ")")
            } else {
                // Single mode repeats only the type 5 check from refusesSelection. The 9-item cap
                // cannot be reached here, because the selection is replaced by this one item.
                if (column.type == 5 && isForwardRestricted) {
                    DialogUtils.showWarningMessage(
                        thisActivity,
                        "暂不支持向此类用户转发合并类消息或名片消息"
                    )
                    return
                }
                // 单选模式
                selectedConversations.clear()
                selectedConversations.add(column)
                // Opens the dialog at once. Cancelling it clears the selection again, because
                // multiSelectMode is false.
                showForwardDialog()
            }
        }
    }

    /**
     * 头部显示已选会话头像的adapter
     */
    inner class ChosenAvatarAdapter(data: MutableList<Conversation>) :
        BaseQuickAdapter<Conversation, BaseViewHolder>(
            ChatR.layout.item_chosen_avatar,
            data
        ) {
        override fun convert(
            holder: BaseViewHolder,
            item: Conversation
        ) {
            val binding = ItemChosenAvatarBinding.bind(holder.itemView)
            if (!StringUtil.isEmpty(item.avatar)) {
                ImageLoader.loadUrl(item.avatar, binding.ivAvatar)
            } else {
                binding.ivAvatar.setImageResource(ChatR.drawable.ic_default_avatar)
            }
        }
    }

    /**
     * 转发用户列表适配器
     */
    inner class ForwardUserAdapter(data: MutableList<IMForwardUserData>) :
        BaseQuickAdapter<IMForwardUserData, BaseViewHolder>(
            ChatR.layout.item_forward_user,
            data
        ) {
        override fun convert(
            holder: BaseViewHolder,
            item: IMForwardUserData
        ) {
            val binding = ItemForwardUserBinding.bind(holder.itemView)
            binding.ivCheck.visibility = if (multiSelectMode) View.VISIBLE else View.GONE
            binding.ivCheck.setImageResource(
                if (item.isSelected) ChatR.drawable.ic_checkbox_checked else ChatR.drawable.ic_forward_user_unchecked
            )
            val userData = item.userData
            binding.tvName.setText(userData.userName)
            if (!StringUtil.isEmpty(userData.avatar)) {
                ImageLoader.loadUrl(userData.avatar, binding.ivAvatar)
            } else {
                binding.ivAvatar.setImageResource(IMUserData.getDefaultAvatarResId())
            }
            holder.itemView.setOnClickListener { onItemClick(item, holder, it) }
        }

        /**
         * 列表项点击事件处理
         */
        private fun onItemClick(data: IMForwardUserData, holder: BaseViewHolder, view: View) {
            toggleUserSelection(data, holder.getBindingAdapterPosition())
        }

        /**
         * 切换选中/取消选中状态
         */
        fun toggleUserSelection(data: IMForwardUserData, position: Int) {
            // Users are keyed by their formatted staff id. In multi mode each pick becomes a new
            // Conversation with that targetId, is added at index 0 and gets its cid later from
            // onUserInfoLoaded. Only the 9-item cap is checked on this path.
            val userData = data.userData
            val targetId = IMUserManager.formatTargetId(userData.staffId)
            if (multiSelectMode) {
                if (data.isSelected) {
                    data.isSelected = false
                    // Passing 0L turns off the rowid match, so removal goes by targetId alone.
                    removeSelectedConversation(0L, targetId)
                } else {
                    if (selectedConversations.size >= 9) {
                        ToastUtils.show("最多选择9个聊天")
                        return
                    } else {
                        data.isSelected = true
                        // 转换为Conversation对象（统一处理）
                        val conversation = Conversation()
                        conversation.avatar = userData.avatar
                        conversation.name = userData.userName
                        conversation.targetId = targetId
                        selectedConversations.add(0, conversation)
                        // 加载用户信息
                        presenterOrNull()?.loadUserInfo(
                            conversation.targetId,
                            0L
                        )
                        // 更新头部选择区域
                        refreshSelectedAvatars()
                    }
                }
                // 更新列表
                notifyItemChanged(position)
                // 同步更新会话列表的选择状态
                for (conversation in filteredConversations) {
                    // Copies the user's new flag onto the conversation rows that have the same
                    // target.
                    if (isSameTarget(targetId, conversation.targetId)) {
                        conversation.isSelected = data.isSelected
                    }
                }
                conversationAdapter?.notifyDataSetChanged()
                binding.tvMultiSelect.text =
                    if (selectedConversations.isEmpty()) "单选" else ("完成(" + selectedConversations.size + ")")
            } else {
                // 单选模式
                selectedConversations.clear()
                val conversation = Conversation()
                conversation.avatar = userData.avatar
                conversation.name = userData.userName
                conversation.targetId = targetId
                selectedConversations.add(conversation)
                presenterOrNull()?.loadUserInfo(
                    conversation.targetId,
                    0L
                )
                showForwardDialog()
            }
        }
    }

    /**
     * Conversations and forward users share a cap of 9 entries in selectedConversations, and a
     * type 5 conversation can't take a restricted forward: shows why and returns true when
     * [conversation] may not be added to the selection.
     */
    private fun refusesSelection(conversation: Conversation): Boolean {
        if (selectedConversations.size >= 9) {
            ToastUtils.show("最多选择9个聊天")
            return true
        }
        if (conversation.type == 5 && isForwardRestricted) {
            DialogUtils.showWarningMessage(
                thisActivity,
                "暂不支持向此类用户转发合并类消息或名片消息"
            )
            return true
        }
        return false
    }

    /**
     * 监听分享用户选择结果
     */
    private fun onShareUserChosen(shareUser: ContactsUserChooseData?) {
        // A missing bus payload, or a payload of another type, arrives here as null and is
        // ignored.
        if (shareUser == null) {
            return
        }

        var foundConversation: Conversation? = null

        // 查找已存在的会话项
        for (conversation in selectedConversations) {
            if (isSameTarget(shareUser.staffId, conversation.targetId)) {
                foundConversation = conversation
            }
        }
        if (foundConversation == null) {
            for (conversation in allConversations) {
                if (isSameTarget(shareUser.staffId, conversation.targetId)) {
                    foundConversation = conversation
                }
            }
        }

        // 检查是否已选择
        if (foundConversation != null && (foundConversation.isSelected || selectedConversations.any { it === foundConversation })) {
            ToastUtils.show("已选择该会话")
            return
        }

        // 创建或使用现有会话项
        if (foundConversation == null) {
            // When the person is in neither list, a new entry is keyed by the formatted staff id,
            // and its cid is filled later by onUserInfoLoaded.
            foundConversation = Conversation().apply {
                avatar = shareUser.avatar
                name = shareUser.staffName
                this.targetId = IMUserManager.formatTargetId(shareUser.staffId)
            }
            // 加载用户信息
            presenterOrNull()?.loadUserInfo(foundConversation.targetId, 0L)
        }

        // The cap and type 5 checks run after the lookup and before any marking, so a refused pick
        // leaves isSelected and the selection unchanged.
        if (refusesSelection(foundConversation)) {
            return
        }

        // 标记为已选择并添加到列表头部
        foundConversation.isSelected = true

        selectedConversations.add(0, foundConversation)
        refreshSelectedAvatars()

        // 确保进入多选模式（如果需要）
        if (!multiSelectMode) {
            multiSelectMode = true
            binding.tvTitle.setText(if (isShareArticle) "分享至" else "选择多个聊天")
        }

        // 更新UI
        conversationAdapter?.notifyDataSetChanged()
        binding.tvMultiSelect.text = "完成(" + selectedConversations.size + ")"

        // 同步更新用户列表的选择状态
        var position = 0
        // position always equals i, so each matching user row is refreshed at its own index.
        for (i in forwardUsers.indices) {
            val userData = forwardUsers[i]
            if (isSameTarget(shareUser.staffId, userData.userData.staffId)) {
                userData.isSelected = true
                userAdapter?.notifyItemChanged(position)
            }
            position++
        }
    }

    /**
     * 从选择区域移除指定的会话项
     */
    private fun removeSelectedConversation(conversationId: Long, targetId: String?) {
        // Iterator.remove lets matches be dropped while the list is walked, so every match goes,
        // not only the first. Callers clear isSelected on list rows themselves.
        val it = selectedConversations.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if ((conversationId != 0L && conversationId == item.rowid) || targetId == item.targetId) {
                it.remove()
            }
        }

        // 刷新UI
        refreshSelectedAvatars()
    }

    /**
     * 过滤会话列表
     */
    private fun filterConversations(query: String) {
        // Keeps a conversation when its name contains the query or, failing that, its targetId
        // does; the match is case-sensitive. A row whose name misses and whose targetId is null is
        // skipped. Example: query "an" keeps name "Dan" and targetId "fan01" but not "AN".
        filteredConversations.clear()
        for (conversation in allConversations) {
            var containsValue = false
            if (conversation.name != null) {
                containsValue = conversation.name.contains(query)
            }
            if (!containsValue) {
                if (conversation.targetId == null)
                    continue
                else
                    containsValue = conversation.targetId.contains(query)
            }
            if (containsValue) {
                filteredConversations.add(conversation)
            }
        }
        conversationAdapter?.notifyDataSetChanged()
    }

    /**
     * 展示转发的消息内容
     * @param binding 转发弹窗的 binding
     */
    private fun bindMessageContent(binding: DialogForwardMessageBinding) {
        // One message gets its typed preview. Two or more show as one merged-record line titled
        // from the two users' nicknames, with a fixed label when peerUserInfo is null.
        val itemView: View?
        if (forwardMessages.size == 1) {
            itemView = createForwardItemView(forwardMessages[0], binding)
        } else {
            val textBinding = ItemForwardTextBinding.inflate(LayoutInflater.from(hostActivity), binding.flMessageContent, false)
            val chatRecordTitle =
                "${currentUserInfo?.nickname}和${if (peerUserInfo == null) "内部咨询" else peerUserInfo?.nickname}的聊天记录"
            textBinding.text.text = "[合并转发]$chatRecordTitle"
            // The record is built at tap time from the current forwardMessages. The tap serialises
            // the result of buildChatRecord to JSON and opens the record viewer with forwarding
            // hidden.
            textBinding.text.setOnClickListener {
                val builder = AppRouter.Builder().setUrl("app/native/imChatRecord")
                val bundle = Bundle()
                bundle.putString(
                    "chatRecord",
                    Gson().toJson(
                        presenterOrNull()?.buildChatRecord(
                            chatRecordTitle,
                            conversationType == 2,
                            forwardMessages,
                            userId
                        )
                    )
                )
                bundle.putString("title", chatRecordTitle)
                bundle.putBoolean("showForward", false)
                builder.setBundle(bundle).setContext(thisActivity).go()
            }
            itemView = textBinding.root
        }
        // A null view from createForwardItemView leaves whatever flMessageContent already held.
        if (itemView != null) {
            binding.flMessageContent.removeAllViews()
            binding.flMessageContent.addView(itemView)
        }
    }

    /**
     * 显示转发给选择的联系人dialog
     */
    fun showForwardDialog() {
        // A new dialog and binding are made on every call, and forwardDialog keeps the latest one
        // so onForwardResult can dismiss it. The send label reads the selection size at open time,
        // such as 发送(3).
        val dialog = CommonDialog(hostActivity)
        forwardDialog = dialog
        val dialogBinding = DialogForwardMessageBinding.inflate(LayoutInflater.from(hostActivity))
        dialogBinding.tvSend.text = "发送(" + selectedConversations.size + ")"
        dialogBinding.tvCancel.setOnClickListener {
            dialog.dismiss()
            // Only single mode clears the selection, because there it was made for this one
            // dialog. Picks made in multi mode stay for another try.
            if (!multiSelectMode) {
                selectedConversations.clear()
            }
        }

        // Built from the share fields when the dialog opens. The same object feeds the preview
        // card and the share call.
        val article = EBArticle(shareArticleLink, shareArticlePoster, shareArticleSource, shareArticleTitle)
        dialogBinding.tvSend.setOnClickListener {
            if (isShareArticle) {
                presenterOrNull()?.shareArticle(
                    article,
                    selectedConversations,
                    dialogBinding.etLeaveMessage.text.toString(),
                    assistantType,
                    internalDialogueType ?: ""
                )
            } else {
                // A null presenter skips the send. The current user's name is the nickname or,
                // when that is empty, the username; the peer name follows the same rule, or the
                // fixed label when peerUserInfo is null. currentName must end up non-null for the
                // !! to pass.
                presenterOrNull()?.let { presenter ->
                    val currentName = if (TextUtils.isEmpty(currentUserInfo?.nickname)) {
                        currentUserInfo?.username
                    } else {
                        currentUserInfo?.nickname
                    }
                    val peerName = if (peerUserInfo == null) {
                        "内部咨询"
                    } else if (TextUtils.isEmpty(peerUserInfo?.nickname)) {
                        peerUserInfo?.username!!
                    } else {
                        peerUserInfo?.nickname!!
                    }
                    presenter.sendForwardMessages(
                        forwardMessages,
                        selectedConversations,
                        currentName!!,
                        peerName,
                        dialogBinding.etLeaveMessage.text.toString(),
                        userId,
                        conversationType == 2,
                        assistantType,
                        internalDialogueType ?: ""
                    )
                }
            }
        }
        // The preview is bound after the click handlers are set. With no forward messages the
        // content area stays as the layout defines it.
        bindSendTarget(dialogBinding) // 绑定发送目标
        if (isShareArticle) {
            bindArticleCard(article, dialogBinding)
        } else {
            if (forwardMessages.isNotEmpty()) {
                bindMessageContent(dialogBinding)
            }
        }
        dialog.setCustomView(dialogBinding.root)
        // The dialog takes three quarters of the screen width, so 1080 px gives 810 px; its height
        // wraps the content.
        dialog.setDialog_width((resources.displayMetrics.widthPixels * 0.75f).toInt())
        dialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setGravity(Gravity.CENTER)
        dialog.setWindowAnimations(0)
        dialog.create()
        // Not cancelable, so back presses and outside taps do nothing; only Cancel or a successful
        // send closes it.
        dialog.getDialog().setCancelable(false)
        dialog.show()
    }

    /**
     * 更新头部选择区域的头像显示
     */
    fun refreshSelectedAvatars() {
        // Rebuilds the header from scratch. Walking the list in reverse and inserting each avatar
        // at index 0 leaves the row in list order, newest first: [C, B, A] shows C, B, A from the
        // left.
        val binding = this@IMChoseConversationActivity.binding
        val container = binding.llSelectedAvatars
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        if (selectedConversations.isEmpty()) {
            // 如果没有选中项，隐藏头部区域
            binding.selectedContainer.getLayoutParams().width = 0
            return
        }
        for (conversation in selectedConversations.reversed()) {
            // 创建头像视图
            val avatarView = CircleImageView(thisActivity)

            // 加载头像
            if (!StringUtil.isEmpty(conversation.avatar)) {
                ImageLoader.loadUrl(conversation.avatar, avatarView)
            } else {
                avatarView.setImageResource(ChatR.drawable.ic_default_avatar)
            }

            // 设置布局参数
            avatarView.setLayoutParams(
                LinearLayout.LayoutParams(
                    DensityUtils.dp2px(thisActivity, 36F),
                    DensityUtils.dp2px(thisActivity, 36F)
                )
            )
            (avatarView.getLayoutParams() as LinearLayout.LayoutParams).leftMargin = DensityUtils.dp2px(thisActivity, 10F)

            // 设置点击事件
            avatarView.setOnClickListener { onSelectedAvatarClick(this@IMChoseConversationActivity, conversation, it) }

            // 添加到容器
            container.addView(avatarView, 0)

            // 动态调整容器宽度
            binding.selectedContainer.getLayoutParams()
                .width = (if (container.childCount < 6) container.childCount else 6) * DensityUtils.dp2px(
                thisActivity, 46F
            )
        }
    }

    /**
     * Undoes a pick from the header. It drops the entry from the selection and clears isSelected
     * on every conversation that shares its rowid or formatted target, and on every forward user
     * with the same target. It then refreshes both lists and the button label.
     */
    private fun onSelectedAvatarClick(activity: IMChoseConversationActivity, item: Conversation, view: View) {
        // 从选中列表中移除该项
        activity.removeSelectedConversation(item.rowid, item.targetId)
        //刷新会话列表
        for (conversation in activity.allConversations) {
            if (item.rowid == conversation.rowid || activity.isSameTarget(
                    item.targetId,
                    conversation.targetId
                )
            ) {
                conversation.isSelected = false
            }
        }
        activity.conversationAdapter?.notifyDataSetChanged()

        for (userData in activity.forwardUsers) {
            if (activity.isSameTarget(item.targetId, userData.userData.staffId)) {
                userData.isSelected = false
            }
        }
        activity.userAdapter?.notifyDataSetChanged()
        activity.binding.tvMultiSelect.text =
            if (activity.selectedConversations.isEmpty()) "单选" else ("完成(" + activity.selectedConversations.size + ")")
    }


    /**
     * Reads every extra before the first presenter call, since loadForwardMessages takes
     * forwardMessageList and conversationType. The presenter is attached before any load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化ViewBinding
        binding = ActivityImChoseConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 注册事件总线
        BusProvider.getInstance().register(this)

        // A JSON string handed to loadForwardMessages; it is required unless the screen is sharing
        // an article.
        if (intent.hasExtra("forwardMessageList")) {
            forwardMessageList = intent.getStringExtra("forwardMessageList")
        }
        // 获取会话ID参数
        if (intent.hasExtra("userId")) {
            userId = intent.getStringExtra("userId") ?: ""
        }

        // 互动助理参数
        if (intent.hasExtra("assistantType")) {
            assistantType = intent.getIntExtra("assistantType", 0)
        }
        if (intent.hasExtra("internalDialogueType")) {
            internalDialogueType = intent.getStringExtra("internalDialogueType")
        }
        if (intent.hasExtra("assistantOrderId")) {
            assistantOrderId = intent.getStringExtra("assistantOrderId")
        }

        if (intent.hasExtra("isShareArticle")) {
            isShareArticle = intent.getBooleanExtra("isShareArticle", false)
            // Only the link is URL-decoded; missing extras become empty strings.
            shareArticleLink = URLDecoder.decode(intent.getStringExtra("ShareArticleLink") ?: "")
            shareArticlePoster = intent.getStringExtra("ShareArticlePoster") ?: ""
            shareArticleSource = intent.getStringExtra("ShareArticleSource") ?: ""
            shareArticleTitle = intent.getStringExtra("ShareArticleTitle") ?: ""
        }

        if (intent.hasExtra("conversationType")) {
            conversationType = intent.getIntExtra(
                "conversationType",
                1
            )
        }

        // The share title is used in both modes; otherwise the title reflects single or multi
        // selection.
        binding.tvTitle.setText(if (isShareArticle) "分享至" else "选择一个聊天")
        presenterOrNull()?.attachView(this)
        // 获取转发的消息列表
        if (!isShareArticle) {
            // Without a forward list the screen posts code 20010 with false and finishes before
            // loading anything or wiring any buttons.
            if (forwardMessageList != null && forwardMessageList!!.isNotEmpty()) {
                presenterOrNull()?.loadForwardMessages(forwardMessageList!!, conversationType)
            } else {
                val eventBus = BusProvider.getInstance()
                val event = BusEvent()
                event.setCode(20010)
                event.setObject(false)
                event.setContent("转发消息获取失败")
                eventBus.post(event)
                finish()
                return
            }
        }

        // Both users come from IMUserManager's cache. A missing peerUid reads as 0, and a null
        // peer later gives the fixed label in the record title and the send call.
        currentUserInfo = IMUserManager.getUserInfo(AppPreferences.getLong("currentUid"))
        peerUserInfo = IMUserManager.getUserInfo(intent.getLongExtra("peerUid", 0L))

        // 加载会话列表
        presenterOrNull()?.loadConversations()
        // 加载可转发的用户列表
        presenterOrNull()?.loadForwardUsers()

        binding.ivBack.setOnClickListener { finish() }

        // 多选开关
        binding.tvMultiSelect.setOnClickListener {
            // In multi mode the button returns to single mode when nothing is picked, or opens the
            // dialog for the picks. Entering multi mode clears the selection list and rebinds both
            // lists to show the check icons.
            if (multiSelectMode) {
                if (selectedConversations.isEmpty()) {
                    multiSelectMode = false
                    binding.tvMultiSelect.text = "多选"
                    binding.tvTitle.text = if (!isShareArticle) "选择一个聊天" else "分享至"
                    conversationAdapter?.notifyDataSetChanged()
                    userAdapter?.notifyDataSetChanged()
                } else {
                    showForwardDialog()
                }
            } else {
                multiSelectMode = true
                binding.tvMultiSelect.text = "单选"
                binding.tvTitle.text = if (!isShareArticle) "选择多个聊天" else "分享至"
                conversationAdapter?.notifyDataSetChanged()
                userAdapter?.notifyDataSetChanged()
                selectedConversations.clear()
            }
        }

        // 选择联系人
        binding.tvChooseContact.setOnClickListener {
            // onPostEvent handles bus events carrying the same code 20011 that is passed here.
            UrlRouter.openContactSelect(hostActivity, 20011, Bundle().apply {
                putString("selectSelfToastMessage", "不能转发给自己")
                putString("hideChatIcon", "true")
            })
        }

        // 搜索框监听
        binding.searchView.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The query is trimmed. An empty query refills the full list in place instead of
                // filtering.
                val query = s.toString().trim()
                if (query.isEmpty()) {
                    // 如果搜索框为空，显示所有会话
                    filteredConversations.clear()
                    filteredConversations.addAll(allConversations)
                    conversationAdapter?.notifyDataSetChanged()
                } else {
                    // 过滤会话列表
                    filterConversations(query)
                }
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        val eventBus = BusProvider.getInstance()
        // Pairs with the register in onCreate, so the bus stops calling onPostEvent once the
        // activity is destroyed.
        eventBus.unregister(this)
    }


    /**
     * 处理事件总线事件
     */
    @Subscribe
    fun onPostEvent(event: BusEvent) {
        // Events with other codes are ignored. A payload of another type becomes null, and
        // onShareUserChosen then returns without changes.
        if (event.getCode() == 20011) {
            val data = event.getObject()
            val shareUser = data as? ContactsUserChooseData
            onShareUserChosen(shareUser)
        }
    }

}
