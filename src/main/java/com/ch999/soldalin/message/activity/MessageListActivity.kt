/*
 * Shows the current user's messages of one type, taken from the intent, in a list with
 * pull-to-refresh and load-more, and opens an item's link when it is tapped. initViews binds the
 * layout and calls initData, which reads the user id and type, gives the presenter its context and
 * sends the first request before the adapter is built. loadData sets loadingMore and pageNum
 * before each request. handleResult reads loadingMore to choose between replacing and appending to
 * messages, the list the adapter was built with. On success pageNum is taken from the server's
 * current page, and on a failed load-more it is stepped back.
 */
package com.ch999.soldalin.message.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.Resource
import app.dialog5.DialogUtils
import app.dialog5.UiUtils
import app.message.databinding.RefreshRecyclerBinding
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.message.bean.ListMessage
import res.LayoutIds
import com.ch999.soldalin.message.adapter.MessageListAdapter
import messages.MessageListPresenter
import router.Router

class MessageListActivity : BaseViewModelActivity<MessageListPresenter>() {

    private lateinit var binding: RefreshRecyclerBinding
    /**
     * Both are set in initData and must be set before the first loadData, which reads them.
     */
    private lateinit var msgType: String
    private lateinit var userId: String
    private var pageNum: Int = 1
    private var pageSize = "20"
    private var messages: MutableList<ListMessage> = mutableListOf()
    private var adapter: MessageListAdapter? = null
    /**
     * Set by each loadData and read by handleResult to know whether the result should be appended
     * or should replace the list.
     */
    private var loadingMore = false

    override fun getViewModelClass(): Class<MessageListPresenter> {
        return MessageListPresenter::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initData() {
        userId = UserDatabase.getCurrentUser(context!!).userId ?: ""
        msgType = intent.extras?.getString("msgType") ?: ""
        viewModel?.setContext(context!!)
        loadData(false)
    }

    /**
     * 数据加载完
     */
    private fun showNoMoreFooter() {
        val view = TextView(context)
        view.text = "已经全部加载完毕"
        view.textSize = 14f
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.parseColor("#000000"))
        // 10dp converted to pixels for the footer's top and bottom margins.
        val c = UiUtils.dpToPx(this, 10f)
        adapter?.setFooterView(view)
        // The layout params are read only after setFooterView, since a new TextView has none until
        // it is added to a parent; changing them in place sets the margins.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, c, 0, c)
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_message_list)
        setSupportActionBar(binding.toolBar)
        binding.toolBar.centerTitle = intent.getStringExtra("msgTitle")
        initData()
        adapter = MessageListAdapter(messages)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val msg = messages[position]
            val link: String = msg.link ?: return@setOnItemClickListener
            Router.RouteBuilder()
                .url(link)
                .context(context)
                .go()
        }
        binding.refreshLayout.setOnRefreshListener {
            // loadData(false) leaves pageNum alone, so the refresh resets it here; the first load
            // relies on the initial value of 1.
            pageNum = 1
            loadData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(true)
        }
    }

    private fun loadData(loadMore: Boolean) {
        loadingMore = loadMore
        // When there is no presenter, nothing is requested and pageNum is left unchanged.
        viewModel?.let {
            if (loadingMore) {
                pageNum++
            }
            it.loadMessageList(buildParams(userId, msgType, pageNum.toString(), pageSize))
        }
    }

    private fun buildParams(
        userId: String,
        msgType: String,
        currentPage: String,
        pageSize: String,
    ): Map<String, String> {
        return mapOf(
            "userId" to userId,
            "msgType" to msgType,
            "current" to currentPage,
            "size" to pageSize
        )
    }

    fun handleResult(data: Resource<PagingBean<ListMessage>>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (data.isSuccess) {
            data.data?.let {
                // The server's current page replaces the local count, so later load-more requests
                // continue from it.
                pageNum = it.current
                // Only a load-more can reach the end: with current 3 of 3 pages, loading more is
                // turned off, a warning shows and the no-more footer is set; any other result,
                // including a refresh, turns loading more back on.
                if (loadingMore && pageNum >= it.pages) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    DialogUtils.showWarningMessage(context, "没有更多数据了")
                    showNoMoreFooter()
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
                // A refresh empties the list even when the response has no records.
                if (!loadingMore) {
                    messages.clear()
                    adapter?.notifyDataSetChanged()
                }
                val newMessages = it.records
                if (newMessages != null) {
                    if (!loadingMore) {
                        messages.clear()
                    }
                    messages.addAll(newMessages)
                    adapter?.notifyDataSetChanged()
                }
            }
        } else {
            if (loadingMore) {
                // A failed load-more steps pageNum back so the next attempt asks for the same
                // page; a failed refresh keeps the current items on screen.
                pageNum--
            }
            DialogUtils.showWarningMessage(context, "数据请求失败")
        }
    }

}
