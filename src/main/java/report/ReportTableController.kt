/*
 * Wires the three parts of a report table. The header and bottom are horizontal lists kept
 * scrolling together by RecyclerSyncHelper, which the content row adapter also receives. Above
 * them sit fixed cells. initListeners must be called once to attach layout managers, adapters and
 * child-click handlers. Adapters are created lazily on first use. Each non-append showData rebinds
 * the header, rows and bottom, and stores the header row so that sortBy can find columns by key
 * later. User taps become calls to ReportClickListener, with sort calls gated by each item's
 * sorting flag.
 */
package report

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ReportItemAdapter
import app.adapter2.ReportRowAdapter
import app.adapter2.ReportTitleAdapter
import databinding.ReportBottomBinding
import databinding.ReportHeaderBinding
import app.report.ReportItemBinder
import app.util6.orDefaultIfEmpty
import com.ch999.report.function.commonreport.model.data.ReportData
import com.ch999.report.function.commonreport.model.data.ReportRowData
import com.ch999.report.function.commonreport.model.data.ReportViewData
import com.chad.library.adapter.base.BaseQuickAdapter
import res.R

/**
 * 报表统计入口
 */
class ReportTableController(
    private val activity: AppCompatActivity,
    private val headerBinding: ReportHeaderBinding,
    private val rvContent: RecyclerView,
    private val bottomBinding: ReportBottomBinding,
    private val reportClickListener: ReportClickListener,
) {

    /**
     * Last header set by a full showData. sortBy uses it and does nothing while it is null.
     */
    private var headerRow: ReportRowData? = null

    /**
     * 滑动处理类 —— 实现表头、主体、底部的联动效果
     */
    private val touchHelper: RecyclerSyncHelper by lazy { RecyclerSyncHelper() }

    /**
     * 拿到数据之后，拿到header字段以及content数据
     */
    fun showData(data: ReportViewData) {
        // A paging response that is not a refresh only appends rows. The header and bottom keep
        // their earlier binding.
        if (data.isPaging && !data.isRefresh) {
            // 分页追加列表数据
            contentAdapter.addData(data.content)
        } else {
            // 刷新首个请求，显示头、列表信息
            bindHeader(data)
            contentAdapter.setList(data.content)
            bindBottom(data)
        }
    }

    /**
     * item、view点击事件
     */
    fun initListeners() {
        setupRecyclers()
        bindClicks()
    }

    /**
     * 表头数据适配器
     */
    private val headerAdapter: ReportItemAdapter by lazy {
        ReportItemAdapter()
    }

    /**
     * 主体列表数据适配器
     */
    private val contentAdapter: ReportRowAdapter by lazy {
        // Row taps that come back with null data are ignored.
        ReportRowAdapter(touchHelper) { data ->
            if (data != null) {
                reportClickListener.onSelect(data)
            }
        }
    }

    private val bottomAdapter: ReportTitleAdapter by lazy {
        // The true argument's meaning lives in ReportTitleAdapter.
        ReportTitleAdapter(true)
    }

    // 处理item、view的点击事件
    private fun bindClicks() {
        headerAdapter.setOnItemChildClickListener { adapter, view, position ->
            onHeaderChildClick(adapter, view, position)
        }
        bottomAdapter.setOnItemChildClickListener { adapter, view, position ->
            onBottomChildClick(adapter, view, position)
        }
    }

    private fun onHeaderChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Both sort icons share one path, and the listener is told only when the column allows
            // sorting.
            R.id.sort_1, R.id.sort_2 -> {
                val item = headerAdapter.getItem(position)
                if (item.sorting) {
                    reportClickListener.onSort(item)
                }
            }

            R.id.detail_image_view -> {
                val item = headerAdapter.getItem(position)
                reportClickListener.onDetail(item)
            }
        }
    }

    /**
     * In the bottom row, only the sort_2 child reacts, and it reports a selection rather than a
     * sort.
     */
    private fun onBottomChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.sort_2 -> {
                val item = bottomAdapter.getItem(position)
                reportClickListener.onSelect(item)
            }
        }
    }

    private fun setupRecyclers() {
        val header = headerBinding.recyclerView
        header.setLayoutManager(LinearLayoutManager(this@ReportTableController.activity, RecyclerView.HORIZONTAL, false))
        header.setAdapter(headerAdapter)
        // Header and bottom are both attached to the helper, which links their horizontal
        // scrolling.
        touchHelper.attach(header)

        val bottom = bottomBinding.recyclerView
        bottom.setLayoutManager(LinearLayoutManager(this@ReportTableController.activity, RecyclerView.HORIZONTAL, false))
        bottom.setAdapter(bottomAdapter)
        touchHelper.attach(bottom)

        // Rows use a vertical linear layout, the default orientation.
        rvContent.setLayoutManager(LinearLayoutManager(activity))
        rvContent.setAdapter(contentAdapter)
    }

    private fun bindBottom(data: ReportViewData) {
        val fixedData = data.bottom.fixedData
        val binder = ReportItemBinder
        binder.applyBackground(bottomBinding.flFixed, fixedData)
        // 底部的固定值，就是个简单的 合计
        bottomBinding.topTitle.text = data.bottom.fixedData.msg.orDefaultIfEmpty("合计")
        bottomAdapter.setList(data.bottom.list)
    }

    // 处理表头以及单元项
    private fun bindHeader(data: ReportViewData) {
        headerRow = data.header
        val fixedData = data.header.fixedData

        val binder = ReportItemBinder
        binder.applyBackground(headerBinding.layoutFixed.root, fixedData)
        binder.bindItem(headerBinding.layoutFixed, fixedData)
        // The listeners are set again on each full refresh and capture that response's fixedData,
        // replacing the earlier ones.
        headerBinding.layoutFixed.firstImage.setOnClickListener { onFixedDetailClick(fixedData, it) }
        headerBinding.layoutFixed.secondImage.setOnClickListener { onFixedSortClick(fixedData, it) }
        headerBinding.layoutFixed.label.setOnClickListener { onFixedSelect(it) }

        headerAdapter.setList(data.header.list)
    }

    private fun onFixedDetailClick(fixed: ReportData, view: View) {
        reportClickListener.onDetail(fixed)
    }

    private fun onFixedSortClick(fixed: ReportData, view: View) {
        if (fixed.sorting) {
            reportClickListener.onSort(fixed)
        }
    }

    private fun onFixedSelect(view: View) {
        // 模拟一下表头的点击事件
        headerBinding.layoutFixed.secondImage.performClick()
    }

    /**
     * 遍历header的列表（key），进行下一步操作
     */
    fun sortBy(key: String?, type: Int) {
        // A null or empty key is ignored.
        if (key.isNullOrEmpty()) {
            return
        }
        headerRow?.let {
            // Checks the fixed column's key first, then the first header item with a matching key.
            // If none matches, nothing happens.
            val data = if (it.fixedData.key != key) {
                it.list.firstOrNull { d -> d.key == key }
            } else {
                it.fixedData
            }
            if (data != null) {
                // Maps the incoming type to sortType: 1 becomes 0, 2 becomes 1, and any other
                // value, such as 0 or 3, becomes 2.
                val i = when (type) {
                    1 -> 0
                    2 -> 1
                    else -> 2
                }
                data.sortType = i
                // Unlike the tap handlers, this calls onSort without checking the item's sorting
                // flag.
                reportClickListener.onSort(data)
            }
        }
    }
}
