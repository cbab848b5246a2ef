/*
 * Shows a forwarded chat record as a list of messages. loadIntentData reads the intent and takes
 * one of three paths: a dialogue id handed straight to the view model, a chat record decoded from
 * JSON, or a message id whose fetched message must itself be a chat record. The two record paths
 * end in viewModel.loadMessagesByUuids. onMessagesLoaded then passes order, product, complaint and
 * expense ids to the view model, sorts and reverses the messages, and fills styleBeans with a date
 * header and one row per message for the adapter. onRefreshResult only redraws the existing
 * adapter.
 */
package com.ch999.imoa.chat.record.view

import chat.style.ChatMessageAdapter
import android.os.Bundle
import app.base.mvp.BaseViewModelActivity
import im.bridge.ImFacade
import app.chat.common.extraType
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBComplaints
import com.torvinor.bauhinia.db.message.EBExpenseBills
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.db.message.EBProduct
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.bauhinia.tools.ImKitUtils
import com.torvinor.bauhinia.tools.SortIMMsgList
import com.ch999.imoa.chat.record.model.data.IMMessageStyleBean
import com.google.gson.Gson
import app.binding2.LoadingPageBinding
import extension.optStringExtra
import app.calling.ui.Logger2
import app.common.mvvm.Resource
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import app.ui4.DialogUtils
import viewmodel.ChatRecordViewModel
import java.util.Collections
import java.util.HashMap

class IMChatRecordActivity : BaseViewModelActivity<ChatRecordViewModel>(), ChatRecordViewModel.RecordView {
    /**
     * Stays 0 when the intent has no message id, and that 0 is still passed to loadMessageById.
     */
    var messageId = 0L
    var currentMessage: IMessage? = null
    var adapter: ChatMessageAdapter? = null
    var chatRecord: EBChatRecord? = null
    private lateinit var binding: LoadingPageBinding
    /**
     * Defaults to 1, the same fallback used when the intent extra is read.
     */
    private var conversationType: Int = 1

    companion object {
        const val INTENT_MESSAGE_ID = "messageId"
        const val INTENT_CONVERSATION_TYPE = "conversationType"
        const val INTENT_CHAT_RECORD = "chatRecord"
        const val INTENT_DIALOGUE_ID = "dialogueId"

        const val TITLE = "title"
    }

    /**
     * Holds the rows given to the adapter; onMessagesLoaded only appends to this list and never
     * clears it.
     */
    private var styleBeans = mutableListOf<IMMessageStyleBean>()

    override fun getViewModelClass(): Class<ChatRecordViewModel>
        = ChatRecordViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel?.setContext(this)

        binding.loadingLayout.attachContentView()

        loadIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The voice player of the record's adapter goes with the screen.
        adapter?.mediaPlayer?.release()
    }

    fun loadIntentData() {
        if (intent.hasExtra(TITLE)) {
            binding.toolBar.setCenterTitle(intent.getStringExtra(TITLE))
        }

        // A dialogue id takes priority. The id, or an empty string if the extra is null, goes to
        // onDialogueAdded and then onDialogueRemoved, and the method returns without reading the
        // chat record or the message id.
        if (intent.hasExtra(INTENT_DIALOGUE_ID)) {
            val dialogueId = intent.getStringExtra(INTENT_DIALOGUE_ID) ?: ""
            viewModel?.onDialogueAdded(dialogueId)
            viewModel?.onDialogueRemoved(dialogueId)
            return
        }

        //EBChatRecord
        if (intent.hasExtra(INTENT_CHAT_RECORD)) {
            // The extra is JSON for an EBChatRecord, and Gson decodes it here, so this path needs
            // no message fetch.
            chatRecord =
                Gson().fromJson(
                    intent.getStringExtra(INTENT_CHAT_RECORD),
                    EBChatRecord::class.java
                )
        }


        // The second let returns from loadIntentData whenever the first block's last value, the
        // loadMessagesByUuids call result, is non-null; otherwise control falls through to the
        // message-id path.
        chatRecord?.let {
            updateTitle(it)
            binding.loadingLayout.setDisplayViewLayer(4)
            viewModel?.loadMessagesByUuids(it.isGroup, it.records)
        }?.let { return }

        if (intent.hasExtra(INTENT_MESSAGE_ID)) {
            messageId = intent.getLongExtra(
                INTENT_MESSAGE_ID,
                0
            )
        }

        if (intent.hasExtra(INTENT_CONVERSATION_TYPE)) {
            conversationType = intent.getIntExtra(
                INTENT_CONVERSATION_TYPE,
                1
            )
        }

        // Fetches the single message; onMessageLoaded accepts it only if it is a chat record, and
        // then loads the record's contents.
        viewModel?.loadMessageById(messageId, conversationType)
    }

    /**
     * 更新标题
     */
    fun updateTitle(it: EBChatRecord?) {
        if (it == null) {
            return
        }
        // A non-empty TITLE extra wins over the record's own title; with neither of them, the
        // toolbar gets an empty string.
        var title = intent.optStringExtra(TITLE)
        if (title.isNullOrEmpty()) {
            title = it.title ?: ""
        }
        binding.toolBar.setCenterTitle(title)
    }

    /**
     * Groups ids from order, product, complaint and expense messages and hands each kind to the
     * view model in its own format. A kind with no ids makes no call, and every other message type
     * is ignored. Each cast assumes parserExtras returns the class that matches the message type.
     */
    fun collectMessageIds(messages: List<IMessage>) {
        //按类型收集订单、商品、投诉、报销单的id
        val orderIds = HashMap<String, MutableMap<Long, String>>()   //<orderType , <订单id，userId>>
        val productIds = HashMap<String, MutableList<Long>>()   //<productType , ppid集合>
        val complaintsIds = mutableListOf<Long>()  //投诉单号
        val expenseBillsIds = mutableListOf<Long>()  //报销单id

        for (message in messages) {
            if ("order" == Text.getMsgType(message)) {
                //订单
                val ebOrder = Text.parserExtras(message) as EBOrder
                val orderId = ImKitUtils.parseToLong(ebOrder.orderId)
                // The order's own userId is used unless it is null or empty; in that case the
                // sender id from the message content is used.
                var userId: String = if (ebOrder.userId.isNullOrEmpty()) {
                    Text.parserContent(message).from_id
                } else {
                    ebOrder.userId ?: ""
                }
                // Strips a leading n_ prefix, so n_1024 becomes 1024.
                if (userId.startsWith("n_")) {
                    userId = userId.substring(2)
                }

                val type = ebOrder.orderType ?: ""
                // Orders are keyed by type and then by id, so a repeated id within a type keeps
                // the last userId seen.
                if (orderIds.containsKey(type)) {
                    val idAndUserIds = orderIds[type]
                    idAndUserIds!!.put(orderId, userId)
                } else {
                    val idAndUserIds = mutableMapOf<Long, String>()
                    idAndUserIds[orderId] = userId
                    orderIds[type] = idAndUserIds
                }
            } else if ("product" == Text.getMsgType(message)) {
                //商品
                val product = Text.parserExtras(message) as EBProduct
                val productId = ImKitUtils.parseToLong(product.ppid)

                // Products with no type fall under 0, and duplicate ppids stay in the list.
                val productType = product.productType ?: "0"
                if (productIds.containsKey(productType)) {
                    val ids = productIds[productType]
                    ids!!.add(productId)
                } else {
                    val ids = mutableListOf<Long>()
                    ids.add(productId)
                    productIds[productType] = ids
                }
            } else if ("complaints" == Text.getMsgType(message)) {
                //投诉
                val complaints = Text.parserExtras(message) as EBComplaints
                complaintsIds.add(ImKitUtils.parseToLong(complaints.number))
            }else if ("caiwuApply" == Text.getMsgType(message)) {
                //费用报销
                val expenseBills = Text.parserExtras(message) as EBExpenseBills
                expenseBillsIds.add(ImKitUtils.parseToLong(expenseBills.applyId))
            }
        }

        //投诉
        if (complaintsIds.isNotEmpty()) {
            // Complaint numbers are sent as one comma-joined string, so [3, 8] becomes 3,8.
            viewModel?.onDialogueChanged(complaintsIds.joinToString(","))
        }

        //费用报销
        if (expenseBillsIds.isNotEmpty()) {
            viewModel?.onMessagesRemoved(expenseBillsIds)
        }

        //订单
        if (orderIds.isNotEmpty()) {
            viewModel?.also {
                // Flattens the map into one JSON object per order, for example {type: A, ids: 42,
                // userId: 1024}, and sends the whole array in one call.
                val arr = JSONArray()
                for (types in orderIds) {
                    val idAndUserIds = types.value
                    for (idAndUserId in idAndUserIds) {
                        val value = JSONObject()
                        value.put("type" , types.key)
                        value.put("ids" , idAndUserId.key)
                        value.put("userId" , idAndUserId.value)
                        arr.add(value)
                    }
                }
                it.onMessageDeleted(arr.toJSONString())
            }
        }

        //商品
        if (productIds.isNotEmpty()) {
            for (products in productIds) {
                val productIds = StringBuilder()
                for (productId in products.value) {
                    productIds.append(productId)
                    productIds.append(",")
                }
                viewModel?.also {
                    // Makes one call per product type with the trailing comma cut off: ids 5 and 7
                    // build 5,7, and are sent as 5,7. Each list holds at least one id, so the
                    // substring end is never negative.
                    it.onSendResult(
                        products.key,
                        productIds.toString().substring(0, productIds.length - 1)
                    )
                }
            }
        }

    }

    override fun onRefreshResult(data: Resource<Boolean>) {
        if (data.isSuccess) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onMessagesLoaded(data: Resource<MutableList<IMessage>>) {
        if (data.isSuccess) {
            val messages = data.data
            // A null or empty list switches to layer 1 and adds no rows.
            if (messages.isNullOrEmpty()) {
                binding.loadingLayout.setDisplayViewLayer(1)
                return
            }
            //收集消息id
            collectMessageIds(messages)

            binding.loadingLayout.setDisplayViewLayer(4)

            // Sorts in place with SortIMMsgList and then reverses, so rows appear in the opposite
            // of the comparator's order.
            Collections.sort(messages, SortIMMsgList())
            /*倒序展示*/
            messages.reverse()

            // Indexing 0 relies on the empty-list return above. After the reverse, start is the
            // first row's day and end is the last row's day; when they are equal, the header shows
            // a single date, otherwise it shows start 至 end.
            val start = IMTimeFormat.parse(messages[0].timestamp, "yyyy-MM-dd")
            val end =
                IMTimeFormat.parse(messages[messages.size - 1].timestamp, "yyyy-MM-dd")

            styleBeans.add(
                IMMessageStyleBean(
                    IMMessageStyleBean.TYPE_DATE,
                    if (start == end) start else "$start 至 $end"
                )
            )
            for (msg in messages) {
                var itemType = IMMessageStyleBean.TYPE_TXT
                // Messages that fail checkIsTextAndExtraNotNull keep TYPE_TXT; all other messages
                // map their extraType to a row type.
                if (Text.checkIsTextAndExtraNotNull(msg)) {
                    val msgType = msg.extraType
                    // Unknown extra types go to ImFacade.resolveExtraType and fall back to
                    // TYPE_TXT when it returns null.
                    itemType = when (msgType) {
                        "text" -> IMMessageStyleBean.TYPE_TXT
                        "image" -> IMMessageStyleBean.TYPE_IMAGE
                        "voice" -> IMMessageStyleBean.TYPE_VOICE
                        "video" -> IMMessageStyleBean.TYPE_VIDEO
                        "order" -> IMMessageStyleBean.TYPE_ORDER
                        "product" -> IMMessageStyleBean.TYPE_PRODUCT
                        "businessCard" -> IMMessageStyleBean.TYPE_BUSINESS_CARD
                        "chatRecord" -> IMMessageStyleBean.TYPE_CHAT_RECORD
                        "complaints" -> IMMessageStyleBean.TYPE_COMPLAIN
                        "evaluateNews" -> IMMessageStyleBean.TYPE_APPRAISE
                        "caiwuApply" -> IMMessageStyleBean.TYPE_EXPENSE_BILLS
                        "file" -> IMMessageStyleBean.TYPE_FILE
                        "article" -> IMMessageStyleBean.TYPE_ARTICLE
                        "storage" -> IMMessageStyleBean.TYPE_STORAGE
                        //其他自定义消息类型在这里处理
                        else -> ImFacade.resolveExtraType(msgType, false)?.toInt() ?: IMMessageStyleBean.TYPE_TXT
                    }
                }
                styleBeans.add(
                    IMMessageStyleBean(
                        itemType, msg
                    )
                )
            }
            // The adapter is built once, using the screen density, and later loads replace its
            // list through setList.
            if (adapter != null) {
                adapter?.setList(styleBeans)
            } else {
                adapter =
                    ChatMessageAdapter(resources.displayMetrics.density, styleBeans)
                binding.recyclerView.adapter = adapter
            }
        }
    }

    override fun onMessageLoaded(data: Resource<IMessage>) {
        if (data.isSuccess) {
            data.data?.also {
                // Stored before the checks, so the message is kept even when it is rejected.
                this.currentMessage = it
                if (!Text.checkIsTextAndExtraNotNull(it)) {
                    Logger2.debugWithTag("IMKIT", "消息体缺失")
                    return
                }
                if ("chatRecord" != Text.getMsgType(it)) {
                    Logger2.debugWithTag("IMKIT", "消息体缺失")
                    return
                }

                // The as? cast yields null for extras of another class, and that ends the load
                // without a log.
                val chatRecord = Text.parserExtras(it) as? EBChatRecord

                if (chatRecord == null) {
                    return
                }

                updateTitle(chatRecord)

                viewModel?.loadMessagesByUuids(chatRecord.isGroup, chatRecord.records)
            }
        } else {
            // A failed fetch switches to layer 2 and shows the resource message in a tip dialog.
            binding.loadingLayout.setDisplayViewLayer(2)
            DialogUtils.showTipSimple(this, data.message)
        }
    }
}
