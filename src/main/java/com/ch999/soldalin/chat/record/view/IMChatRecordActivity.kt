/*
 * Shows a forwarded chat record as a list. It reads a dialogue id, a chatRecord JSON extra or a
 * message id from the intent, and asks ChatRecordViewModel to load the matching messages. Results
 * come back through the RecordView callbacks: onMessageLoaded turns a single chatRecord message
 * into a load by uuids, and onMessagesLoaded sorts the messages, prepends a date-range header and
 * maps each message to an IMMessageStyleBean row. Before that, dispatchExtras groups the order,
 * product, complaint and expense ids found in the message extras and passes them to the view model
 * in batches.
 */
package com.ch999.soldalin.chat.record.view

import chat.style.ChatMessageAdapter
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.lifecycle.lifecycleScope
import app.base.mvp.BaseViewModelActivity
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBComplaints
import com.torvinor.bauhinia.db.message.EBExpenseBills
import com.torvinor.bauhinia.db.message.EBOrder
import com.torvinor.bauhinia.db.message.EBProduct
import com.torvinor.bauhinia.db.message.Text.Companion.checkIsTextAndExtraNotNull
import com.torvinor.bauhinia.db.message.Text.Companion.getMsgType
import com.torvinor.bauhinia.db.message.Text.Companion.parserContent
import com.torvinor.bauhinia.db.message.Text.Companion.parserExtras
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.bauhinia.tools.ImKitUtils
import com.torvinor.bauhinia.tools.SortIMMsgList
import com.ch999.im.model.repository.IMRepository
import com.ch999.imoa.chat.record.model.data.IMMessageStyleBean
import com.google.gson.Gson
import app.binding2.LoadingPageBinding
import app.calling.ui.Logger2
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.launch
import app.common.mvvm.Resource
import app.ui4.ToastHelper
import viewmodel.ChatRecordViewModel
import java.util.Collections

/**
 * 消息记录详情
 */
class IMChatRecordActivity : BaseViewModelActivity<ChatRecordViewModel>(), ChatRecordViewModel.RecordView {

    lateinit var binding: LoadingPageBinding
    /**
     * Id passed to loadMessageById; it stays 0 when the intent has no messageId extra.
     */
    var messageId = 0L
    var currentMessage: IMessage? = null
    /**
     * Stays 1 when the intent has no conversationType extra.
     */
    var conversationType = 1
    /**
     * Serves as the adapter's data. onMessagesLoaded appends to it and never clears it, so a
     * second load adds its rows after the first load's rows.
     */
    var messageList = mutableListOf<IMMessageStyleBean>()

    override fun getViewModelClass(): Class<ChatRecordViewModel> {
        return ChatRecordViewModel::class.java
    }

    var displayMetrics: DisplayMetrics? = null
    private var adapter: ChatMessageAdapter? = null
    var chatRecord: EBChatRecord? = null
    private val repository = IMRepository()


    /**
     * Goes through every message once and buckets the ids in its extras by message type; messages
     * of other types are skipped. Complaint numbers and expense apply ids each go out as one
     * batch, orders go out as one JSON array, and products go out as one call per product type. A
     * bucket that stays empty sends nothing.
     */
    fun dispatchExtras(list: MutableList<IMessage>) {
        val ordersMap = hashMapOf<String, MutableMap<Long, String>>()
        val productsMap = hashMapOf<String, MutableList<Long>>()
        // 处理投诉
        val complaints = mutableListOf<Long>()
        val apply = mutableListOf<Long>()
        list.forEach {
            when (getMsgType(it)) {
                "order" -> {
                    (parserExtras(it) as EBOrder).apply {
                        // 收集orderId
                        val orderId = ImKitUtils.parseToLong(orderId)
                        // 收集userId
                        var realUserId = userId
                        // A blank userId on the order falls back to the from_id of the parsed
                        // content.
                        if (realUserId.isNullOrEmpty()) {
                            realUserId = parserContent(it).from_id
                        }
                        // Strips the n_ prefix, so n_1024 becomes 1024.
                        if (realUserId.startsWith("n_")) {
                            realUserId = realUserId.substring(2)
                        }
                        // 工单类型
                        val type = orderType ?: ""
                        // Keyed by order type, then by order id. A repeated order id within one
                        // type keeps only the last user id, and a null type is grouped under the
                        // empty string.
                        ordersMap.getOrPut(type) { mutableMapOf() }[orderId] = realUserId
                    }
                }

                "product" -> {
                    val product = parserExtras(it) as EBProduct
                    product.apply {
                        val ppid = ImKitUtils.parseToLong(ppid)
                        // A null product type is grouped under 0, and repeated ppids stay in the
                        // list, so they are sent more than once.
                        val productType = productType ?: "0"
                        productsMap.getOrPut(productType) { mutableListOf() }.add(ppid)
                    }
                }

                "complaints" -> {
                    val eb = parserExtras(it) as EBComplaints
                    val number = ImKitUtils.parseToLong(eb.number)
                    complaints.add(number)
                }

                "caiwuApply" -> {
                    val eb = parserExtras(it) as EBExpenseBills
                    val applyId = ImKitUtils.parseToLong(eb.applyId)
                    apply.add(applyId)
                }
            }
        }

        // Sent as one comma-joined string, so numbers 3 and 8 give 3,8.
        if (complaints.isNotEmpty()) {
            viewModel?.onDialogueChanged(complaints.joinToString(","))
        }
        if (apply.isNotEmpty()) {
            viewModel?.onMessagesRemoved(apply)
        }
        if (ordersMap.isNotEmpty()) {
            // Shadows the parameter. Each element describes one order with type, ids and userId,
            // so type a with order 5 from user 7 gives {type:a, ids:5, userId:7}.
            val list = JSONArray()
            ordersMap.forEach { typeMap ->
                typeMap.value.forEach { idMap ->
                    val item = JSONObject()
                    item.put("type", typeMap.key)
                    item.put("ids", idMap.key)
                    item.put("userId", idMap.value)
                    list.add(item)
                }
            }
            viewModel?.onMessageDeleted(list.toJSONString())
        }
        // One call per product type, so type 0 with ppids 11 and 12 sends 0 and 11,12.
        productsMap.forEach { (t, u) -> viewModel?.onSendResult(t, u.joinToString(",")) }
    }

    override fun onRefreshResult(data: Resource<Boolean>) {
        // Redraws only on success; the result value itself is not read.
        if (data.isSuccess) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onMessagesLoaded(data: Resource<MutableList<IMessage>>) {
        if (data.isSuccess) {
            val list = data.data
            // A null or empty result shows loading layer 1 and returns before anything is added to
            // messageList.
            if (list.isNullOrEmpty()) {
                binding.loadingLayout.setDisplayViewLayer(1)
                return
            }
            // Runs on the unsorted list, because it only collects ids into maps and lists.
            dispatchExtras(list)
            binding.loadingLayout.setDisplayViewLayer(4)
            // The order is whatever SortIMMsgList defines, then reversed; the header below reads
            // its range from the first and last elements of that final order.
            Collections.sort(list, SortIMMsgList())
            list.reverse()
            var searchDate = IMTimeFormat.parse(list[0].timestamp, "yyyy-MM-dd")
            val lastDate = IMTimeFormat.parse(list[list.size - 1].timestamp, "yyyy-MM-dd")
            // Two different days D1 and D2 give the header D1 至 D2, and a single day gives just
            // that day.
            searchDate = if (searchDate != lastDate) {
                "${searchDate} 至 $lastDate"
            } else searchDate
            // 添加日期
            messageList.add(IMMessageStyleBean(IMMessageStyleBean.TYPE_DATE, searchDate))
            // 每条消息添加消息类型标签，根据标签类型确定显示
            list.forEach {
                // Only text messages with extras are checked for a card type. Unknown extras types
                // and all other messages fall back to TYPE_TXT, and no case here yields
                // TYPE_LOGISTICS.
                val type = if (checkIsTextAndExtraNotNull(it)) {
                    when (parserExtras(it)?.type) {
                        "businessCard" -> IMMessageStyleBean.TYPE_BUSINESS_CARD
                        "product" -> IMMessageStyleBean.TYPE_PRODUCT
                        "order" -> IMMessageStyleBean.TYPE_ORDER
                        "complaints" -> IMMessageStyleBean.TYPE_COMPLAIN
                        "chatRecord" -> IMMessageStyleBean.TYPE_CHAT_RECORD
                        "evaluateNews" -> IMMessageStyleBean.TYPE_APPRAISE
                        "voice" -> IMMessageStyleBean.TYPE_VOICE
                        "image" -> IMMessageStyleBean.TYPE_IMAGE
                        "video" -> IMMessageStyleBean.TYPE_VIDEO
                        "caiwuApply" -> IMMessageStyleBean.TYPE_EXPENSE_BILLS
                        "file" -> IMMessageStyleBean.TYPE_FILE
                        "article" -> IMMessageStyleBean.TYPE_ARTICLE
                        "storage" -> IMMessageStyleBean.TYPE_STORAGE
                        else -> IMMessageStyleBean.TYPE_TXT
                    }
                } else {
                    IMMessageStyleBean.TYPE_TXT
                }
                messageList.add(IMMessageStyleBean(type, it))
            }
            if (adapter == null) {
                // displayMetrics is filled in onCreate before any load starts, so the !! holds.
                // The adapter is built on the first load and reused after that.
                // The record screen's adapter binds each row's sender itself and takes no callback.
                adapter = ChatMessageAdapter(displayMetrics!!.density, messageList)
                binding.recyclerView.setAdapter(adapter)
            } else {
                // Later loads pass messageList to setList on the existing adapter.
                adapter!!.setList(messageList)
            }
        }
    }

    /**
     * 显示聊天记录内容
     */
    override fun onMessageLoaded(data: Resource<IMessage>) {
        // A success with null data does nothing and leaves the loading layout as it was.
        if (data.isSuccess) {
            val message = data.data
            if (message != null) {
                // Kept even when the checks below reject the message.
                currentMessage = message
                // Anything other than a text message with chatRecord extras is only logged; the
                // loading layout does not change.
                if (!checkIsTextAndExtraNotNull(message) || getMsgType(message) != "chatRecord") {
                    Logger2.debugWithTag("IMKIT", "消息体缺失")
                    return
                }
                val extras = parserExtras(message) as EBChatRecord
                // The result arrives in onMessagesLoaded.
                viewModel?.loadMessagesByUuids(extras.isGroup, extras.records)
            }
        } else {
            // On failure, shows loading layer 2 and a toast with the error message.
            binding.loadingLayout.setDisplayViewLayer(2)
            ToastHelper.showToast(data.message)
        }
    }

    /**
     * Picks one load path. A dialogueId extra wins; otherwise a chatRecord JSON extra is parsed
     * and loaded by uuids; otherwise the message is fetched by messageId and conversationType.
     */
    fun loadIntentData() {
        if (intent.hasExtra("title")) {
            val title = intent.getStringExtra("title")
            // 设置标题
            binding.toolBar.setCenterTitle(title)
        }
        // 接收会话id
        if (intent.hasExtra("dialogueId")) {
            val dialogueId = intent.getStringExtra("dialogueId") ?: ""
            // Both calls get the same id, or the empty string when the extra is null.
            viewModel?.onDialogueAdded(dialogueId)
            viewModel?.onDialogueRemoved(dialogueId)
        } else {
            if (intent.hasExtra("chatRecord")) {
                val json = intent.getStringExtra("chatRecord")
                // A null JSON string leaves chatRecord null, and control falls through to the
                // messageId path.
                chatRecord = Gson().fromJson(json, EBChatRecord::class.java)
            }
            chatRecord?.apply {
                // 显示聊天记录
                binding.loadingLayout.setDisplayViewLayer(4)
                // The return runs only when viewModel is non-null; with a null viewModel, control
                // goes on to the messageId path.
                viewModel?.let {
                    it.loadMessagesByUuids(isGroup, records)
                    return
                }
            }
            if (intent.hasExtra("messageId")) {
                messageId = intent.getLongExtra("messageId", 0)
            }
            if (intent.hasExtra("conversationType")) {
                conversationType = intent.getIntExtra("conversationType", 1)
            }
            viewModel?.loadMessageById(messageId, conversationType)
        }
    }

    private fun loadUserInfo(message: IMessage) {
        lifecycleScope.launch {
            val result = repository.getUserInfo(null, message.sender)
            if (result.isSuccess) {
                Logger2.debug("获取用户信息成功，更新 adapter")
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel?.setContext(this)
        binding.loadingLayout.attachContentView()
        // Runs last, because its load paths use the binding, the view model context and, through
        // the adapter, displayMetrics.
        loadIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The voice player of the record's adapter goes with the screen.
        adapter?.mediaPlayer?.release()
    }

    companion object
}
