/*
 * Shows a paged, tabbed list of notifications for the message type passed in the intent, and sends
 * loading, mark-read and read-all requests through the presenter. Tabs are built from the first
 * status list a result carries, and the selected tab supplies the status value sent with each
 * load. fetchMessages issues loads, and the public handlers take Resource results to rebuild the
 * shared list, the tab badges and the allRead flag. loadedCount remembers how many rows were
 * shown, so a resume or an action reload fetches them all again as a single page 1.
 */
package com.ch999.soldalin.message.activity

import com.ch999.soldalin.message.adapter.NotificationItemAdapter as NotificationAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.mvp.BaseViewModelActivity
import com.ch999.soldalin.message.bean.MessageNotificationBean
import com.ch999.soldalin.message.bean.NotificationListBean
import com.ch999.soldalin.message.bean.NotificationStatusBean
import com.google.android.material.tabs.TabLayout
import app.common.mvvm.Resource
import app.message.databinding.ToolbarRecyclerTabBinding
import app.dialog5.DialogUtils
import messages.NotificationPresenter
import res.LayoutIds
import res.NotificationIds
import router.Router

/**
 * 消息列表页
 */
class NotificationActivity : BaseViewModelActivity<NotificationPresenter>() {

    private lateinit var binding: ToolbarRecyclerTabBinding
    private var adapter: NotificationAdapter? = null

    // 消息类型-ext
    private var msgType: Int = 0

    // 已选择的tab
    private var selectedTab: Int = 0
    /**
     * Backing list handed to the adapter and re-sent with setList; page-1 results clear it before
     * appending.
     */
    private var list = mutableListOf<NotificationListBean>()
    /**
     * One entry per tab in tab order, indexed by selectedTab; each count drives that tab's badge
     * and the allRead total.
     */
    private var statusList = mutableListOf<NotificationStatusBean>()

    // 是否需要 tabLayout 初始化
    private var needTabInit: Boolean = true

    // 是否第一次选择
    private var firstTabSelect: Boolean = true

    // 是否全标已读
    private var allRead: Boolean = true

    // 页码
    private var pageIndex: Int = 1

    // 每页条数
    private val pageSize: Int = 20

    // 是否跳过tab状态刷新
    private var skipStatusUpdate = false

    /**
     * Starts at one page so the first onResume load asks for pageSize rows.
     */
    private var loadedCount = pageSize

    companion object {}

    override fun getViewModelClass(): Class<NotificationPresenter> {
        return NotificationPresenter::class.java
    }

    /**
     * Order matters: initView creates the adapter before setupListeners attaches the item click to
     * it; with the order swapped the adapter would be null and no click listener would be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupListeners()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // No load happens in onCreate, so this call also performs the first load, after initData
        // has read msgType.
        fetchMessages(loadedCount, false)
    }

    /**
     * 初始化
     */
    private fun initData() {
        // Falls back to 0 when the intent has no msgType extra.
        msgType = intent.getIntExtra("msgType", 0)
        loadedCount = pageSize
        showLoading()
    }

    /**
     * 注册监听器
     */
    private fun setupListeners() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTab = tab?.position!!
                val view = binding.tabLayout.getTabAt(selectedTab)?.customView
                val textView = view?.findViewById<TextView>(NotificationIds.tv_tab_title)
                textView?.let {
                    it.setTextColor(Color.parseColor("#000000"))
                    it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    it.setTextSize(16f)
                }
                binding.tabLayout.getTabAt(selectedTab)?.select()
                // The title text is hidden only while the tab at index 2 is selected.
                binding.titleText.visibility = if (selectedTab == 2) View.GONE else View.VISIBLE
                // Adding the first tab in updateTabs selects it and lands here while a result is
                // already being handled, so that first selection skips the fetch.
                if (firstTabSelect) {
                    firstTabSelect = false
                    return
                }
                // A real tab switch restarts from a single page of the new status.
                loadedCount = pageSize
                fetchMessages(pageSize, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // TabLayout reports the unselected tab before the selected one, so selectedTab
                // still holds the previous tab here.
                val view = binding.tabLayout.getTabAt(selectedTab)?.customView
                val textView = view?.findViewById<TextView>(NotificationIds.tv_tab_title)
                textView?.let {
                    it.setTextColor(Color.parseColor("#999999"))
                    it.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    it.setTextSize(14f)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Pull-to-refresh reloads only one page from page 1 and drops rows beyond it.
        binding.refreshLayout.setOnRefreshListener {
            fetchMessages(pageSize, false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            fetchMessages(pageSize, true)
        }

        // The lambda's adapter parameter shadows the field; a row that is not a
        // NotificationListBean yields null, which openNotification ignores.
        adapter?.setOnItemClickListener { adapter, _, position ->
            openNotification(adapter.data[position] as? NotificationListBean)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val title = intent.getStringExtra("msgTitle")
        binding.toolBar.centerTextView.text = title
        adapter = NotificationAdapter(list)
        binding.recyclerView.adapter = adapter
    }

    /**
     * 打开消息
     */
    private fun openNotification(data: NotificationListBean?) {
        if (data == null) {
            return
        }
        // Only unread rows (readStatus 0) are marked, and routing starts without waiting for the
        // mark-read result.
        if (data.readStatus == 0) {
            viewModel?.markRead(context!!, data.id)
        }
        Router.RouteBuilder()
            .url(data.link)
            .from(context)
            .go()
    }

    /**
     * 获取消息
     */
    private fun fetchMessages(pageSize: Int, loadMore: Boolean) {
        // Until any status list has arrived, 2 is sent as the status.
        val status = if (statusList.isEmpty()) 2 else statusList[selectedTab].value
        // Any load other than load-more restarts from page 1. A load-more asks for the page after
        // the rows shown (a short last page counts as a page), so a reload of 60 rows goes on at 4.
        pageIndex = if (loadMore) (list.size + this.pageSize - 1) / this.pageSize + 1 else 1
        // The pageSize parameter shadows the field, so a reload can ask for loadedCount rows at
        // once, e.g. 60 rows as page 1.
        viewModel?.loadNotifications(context!!, msgType, pageIndex, pageSize, status)
    }

    /**
     * 获取消息列表
     */
    fun onListResult(result: Resource<MessageNotificationBean>) {
        hideLoading()
        binding.refreshLayout.finishRefresh()
        // pageIndex is the value set by the last fetchMessages call, so only page-1 results
        // replace the rows. A failed page-1 load has already cleared them at this point.
        if (list.isNotEmpty() && pageIndex == 1) {
            list.clear()
        }
        if (result.isSuccess) {
            if (result?.data?.status != null) {
                // The flag is consumed by the next result that carries a status list, so counts
                // zeroed by resetCounts are not overwritten by that reload.
                if (skipStatusUpdate) {
                    skipStatusUpdate = false
                } else {
                    statusList.clear()
                    statusList.addAll(result.data?.status!!)
                    updateTabs()
                }
            }

            if (result?.data?.list != null) {
                list.addAll(result?.data?.list!!)
                var date = ""
                // Rewalks the whole list so showDate is true only on the first row of each run of
                // equal dates: dates A, A, B give true, false, true.
                list.forEach {
                    if (date == it.date) {
                        date = it.date
                        it.showDate = false
                    } else {
                        date = it.date
                        it.showDate = true
                    }
                }
            }
            // An empty later page steps pageIndex back and stops load-more. The next load-more
            // recomputes the page from the list size anyway.
            if ((result?.data?.list == null || result?.data?.list?.isEmpty() == true) && pageIndex != 1) {
                pageIndex--
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            DialogUtils.showWarningMessage(context, result.message)
            binding.refreshLayout.finishLoadMore()
        }

        // Remembered so onResume and onActionResult reload the same number of items, at least one page.
        loadedCount = maxOf(list.size, pageSize)

        // The empty view is inflated once, on the first result that finds the adapter without one.
        val emptyLayout = adapter?.emptyLayout
        if (emptyLayout == null && adapter != null) {
            val emptyView =
                LayoutInflater.from(context).inflate(LayoutIds.layout_empty, null)
            emptyView.findViewById<TextView>(NotificationIds.tv_empty).text = "暂无消息记录"
            adapter?.setEmptyView(emptyView)
        }
        adapter?.setList(list)

        // An empty list leaves nothing to mark, so a read-all click returns early.
        if (list.isEmpty()) {
            allRead = true
        }
    }

    /**
     * 重置计数
     */
    private fun resetCounts() {
        // On the tab at index 1 the rows are cleared locally instead of reloaded.
        if (this.selectedTab == 1) {
            if (list.isNotEmpty()) {
                list.clear()
                adapter?.setList(list)
            }
        }
        // With every count at zero, updateTabs hides all badges and leaves allRead true.
        if (statusList.isNotEmpty()) {
            for (status in statusList) {
                status.count = 0
            }
        }
        allRead = true
        updateTabs()
    }

    /**
     * 更新数量
     */
    private fun updateTabs() {
        if (statusList.isEmpty()) {
            return
        }
        // Tabs are built only from the first non-empty status list; later lists update badge
        // counts by index, and entries without a matching tab are skipped.
        if (needTabInit) {
            needTabInit = false
            val tabLayout = binding.tabLayout
            var total = 0
            var index = 0
            for (s in statusList) {
                val tab = tabLayout.newTab()
                tab.setCustomView(LayoutIds.item_tab)
                val customView = tab.customView
                customView?.findViewById<TextView>(NotificationIds.tv_tab_title)?.let {
                    it.text = s.label
                    // The first tab starts bold to match its automatic selection.
                    it.typeface = Typeface.defaultFromStyle(if (index == 0) Typeface.BOLD else Typeface.NORMAL)
                }
                customView?.findViewById<TextView>(NotificationIds.tv_tab_count)?.let {
                    it.visibility = if (s.count > 0) View.VISIBLE else View.GONE
                    // Badges are capped: a count of 150 shows "99".
                    it.text = (if (s.count >= 99) 99 else s.count).toString()
                }
                tabLayout.addTab(tab)
                total += s.count
                index++
            }
            allRead = !(total > 0)
            // updateTabs runs before onListResult appends rows, so this clears old rows before the
            // first page is added.
            list.clear()
            adapter?.setList(list)
        } else {
            var total = 0
            for (t in statusList.indices) {
                val status = statusList[t]
                total += status.count
                binding.tabLayout.getTabAt(t)?.customView
                    ?.findViewById<TextView>(NotificationIds.tv_tab_count)?.let {
                        it.visibility = if (status.count > 0) View.VISIBLE else View.GONE
                        it.text = (if (status.count >= 99) 99 else status.count).toString()
                    }
            }
            allRead = !(total > 0)
        }
    }

    /**
     * 处理点击事件
     */
    fun handlerClick(view: View) {
        if (view.id == NotificationIds.tv_read_all) {
            // Vibration happens on every read-all click, even when allRead makes it return.
            vibrate()
            if (allRead) {
                return
            }
            // Sends deleteNotification for the whole msgType; its result is expected in
            // onMarkReadResult.
            viewModel?.deleteNotification(context!!, msgType)
        }

    }

    /**
     * 全部已读
     */
    fun onMarkReadResult(result: Resource<Any>) {
        if (result.isSuccess) {
            DialogUtils.showWarningMessage(context, "标读完成")
            // Only the first tab reloads. resetCounts then runs at once, before that reload's
            // result arrives.
            if (binding.tabLayout.selectedTabPosition == 0) {
                skipStatusUpdate = true
                fetchMessages(loadedCount, false)
            }
            resetCounts()
        } else {
            DialogUtils.showWarningMessage(context, result.message)
        }
    }

    /**
     * 震动
     */
    private fun vibrate() {
        // Returns quietly when no vibrator service is available.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(50)
        }
    }

    /**
     * 执行操作
     */
    fun onActionResult(result: Resource<Any>) {
        if (result.isSuccess) {
            // Reloading loadedCount rows keeps every row the user had paged in.
            fetchMessages(loadedCount, false)
        } else {
            DialogUtils.showWarningMessage(context, result.message)
        }
    }
}
