/*
 * Shows announcements of one message type, taken from the intent, in a list that supports
 * pull-to-refresh and load-more. onCreate binds the layout, builds the adapter, attaches listeners
 * and sends the first requests, in that order because setListeners registers item clicks on the
 * adapter created in initViews. loadData picks the page and asks the presenter for it, and
 * handleResult merges the returned page into messages, the list the adapter was built with. Both
 * share pageNum: loadData moves it before the request, and handleResult steps it back when a later
 * page comes back empty or fails.
 */
package com.ch999.soldalin.message.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.Resource
import app.dialog5.DialogUtils
import app.message.databinding.ToolbarRecyclerBinding
import com.ch999.soldalin.message.bean.MessageNotificationBean
import com.ch999.soldalin.message.bean.NotificationListBean
import res.LayoutIds
import res.NotificationIds
import adapters.AnnouncementAdapter
import messages.AnnouncementPresenter
import router.Router

class AnnouncementActivity : BaseViewModelActivity<AnnouncementPresenter>() {

    private lateinit var binding: ToolbarRecyclerBinding

    private var pageNum: Int = 1
    private val pageSize: Int = 20
    /**
     * Replaced in initViews by the msgType extra, which falls back to the same 3.
     */
    private var msgType: Int = 3
    private var messages: MutableList<NotificationListBean> = mutableListOf()
    private var adapter: AnnouncementAdapter? = null

    override fun getViewModelClass(): Class<AnnouncementPresenter> {
        return AnnouncementPresenter::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_announcement)
        initViews()
        setListeners()
        requestData()
    }

    private fun openLink(bean: NotificationListBean?) {
        if (bean == null) return
        Router.RouteBuilder()
            .url(bean.link)
            .context(context)
            .go()
    }

    private fun requestData() {
        showLoading()
        loadData(false)
        // Besides the first page, the presenter is also asked for the notification detail of this
        // message type.
        viewModel?.loadNotificationDetail(context!!, msgType)
    }

    private fun setListeners() {
        binding.refreshLayout.setOnRefreshListener {
            loadData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(true)
        }
        // An item that is not a NotificationListBean becomes null, and openLink ignores null.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item : NotificationListBean? = adapter.data[position] as? NotificationListBean
            openLink(item)
        }
    }

    private fun initViews() {
        val msgTitle = intent.getStringExtra("msgTitle")
        msgType = intent.getIntExtra("msgType", 3)
        binding.toolBar.centerTextView.text = msgTitle
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            adapter = AnnouncementAdapter(messages)
            it.adapter = adapter
        }
    }

    private fun loadData(loadMore: Boolean) {
        // Load-more asks for the next page and a refresh starts over; after pages 1 and 2,
        // load-more requests 3 and a refresh requests 1.
        pageNum = if (loadMore) {
            pageNum + 1
        } else {
            1
        }
        viewModel?.loadNotifications(context!!, msgType, pageNum, pageSize, 2)
    }

    fun handleResult(result: Resource<MessageNotificationBean>) {
        hideLoading()
        binding.refreshLayout.finishRefresh()
        // pageNum 1 marks a refresh or the first load, so the old items are dropped before the new
        // page is added; this runs before the success check, so a failed first page also leaves
        // the list empty.
        if (messages.isNotEmpty() && pageNum == 1) {
            messages.clear()
        }
        if (result.isSuccess) {
            if (result.data != null && result.data!!.list != null) {
                messages.addAll(result.data!!.list!!)
                // dateTime is rebuilt from date and time for every item held, not only for the new
                // page.
                messages.forEach { m ->
                    m.dateTime =
                        m.date  + " " + m.time
                }
            }
            if (result.data?.list == null ||
                result.data!!.list!!.isEmpty()
            ) {
                // An empty later page means the end: pageNum goes back, e.g. from 3 to 2, so the
                // next load-more asks for page 3 again, and the layout shows that no more data is
                // left.
                if (pageNum != 1) {
                    pageNum--
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            DialogUtils.showWarningMessage(context, result.message)
            // A failed later page is rolled back the same way so it can be asked for again.
            if (pageNum != 1) {
                pageNum--
            }
            binding.refreshLayout.finishLoadMore()
        }
        // The empty view is inflated once and kept on the adapter for later results.
        if (adapter?.emptyLayout == null) {
            adapter?.let {
                val v: View = LayoutInflater.from(context).inflate(LayoutIds.layout_empty_view, null)
                v.findViewById<TextView>(NotificationIds.tv_empty).text = "暂无消息记录"
                it.setEmptyView(v)
            }
        }
        // The adapter is given the merged list after every result, success or failure.
        adapter?.setList(messages)
    }

}
