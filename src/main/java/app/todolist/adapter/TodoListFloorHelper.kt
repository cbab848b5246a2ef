package app.todolist.adapter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.barcode.TodoTypeDialog
import app.databinding.HeaderTabBinding
import app.databinding.TitleRowBinding
import app.home.viewmodel.HomeViewModel
import app.util5.DialogUtils
import app.util4.PageRouter
import app.todolist.ui.TodoTypeBinder
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.lib.view.textview.MediumBoldTextView
import com.google.android.material.tabs.TabLayout
import com.soldalin.home.todolist.model.data.HomeTodoManager
import com.soldalin.home.todolist.model.data.TodoListItemData
import com.soldalin.home.todolist.model.data.TodoListTypeItemData
import com.soldalin.home.todolist.model.data.TodoListTypeListData
import cf.ViewIds
import kotlinx.coroutines.launch
import paging.PageResult

class TodoListFloorHelper(
    private val fragment: Fragment,
    private val viewModel: HomeViewModel,
    private val dialog: Dialog?
) {

    /**
     * Kept across rebinds so bindTabs can restore the same type, and checked when a result arrives
     * so pages for tabs no longer selected are only cached.
     */
    private var selectedTypeId: String? = null
    private var selectedLink: String? = null

    /**
     * Keyed by type id and holding the last successful first page; entries are never removed, so
     * markAllExpired expires every type loaded so far.
     */
    private val resultCache = LinkedHashMap<String, PageResult<TodoListItemData>>()
    // Types whose cached result must be reloaded the next time they are shown
    private val expiredTypes = linkedSetOf<String>()
    // Types with a request in flight
    private val requestedTypes = linkedSetOf<String>()
    /**
     * When true, the next selection of a cached tab reloads it once; it is cleared by
     * onTabSelected and whenever loadTodoList starts a request.
     */
    private var loading = false

    private val todoHelper: TodoTypeDialog by lazy { TodoTypeDialog(fragment.requireActivity()) }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun bindFloor(bind: HeaderTabBinding, data: HomeFloorBean.Floor?) {
        // A null floor leaves the view untouched; null items give an empty tab list.
        data ?: return
        selectedLink = data.link
        bind.titleView.text = data.title

        val tabs = data.items?.map {
            TodoListTypeItemData(it.type.toString(), it.title, it.content, it.link)
        } ?: emptyList()
        bindTabs(bind, tabs)
    }

    private fun bindTabs(bind: HeaderTabBinding, tabs: List<TodoListTypeItemData>) {
        val tabLayout = bind.tabLayout
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        val inflater = LayoutInflater.from(tabLayout.context)
        // Restores the previous type, falling back to index 0 when nothing matches; with types
        // "1","2","3" and "2" selected this gives 1.
        val selectedIndex = tabs.indexOfFirst { it.typeId == selectedTypeId }.coerceAtLeast(0)

        tabs.forEachIndexed { index, tabData ->
            val tab = tabLayout.newTab()
            val binding = TitleRowBinding.inflate(inflater, tab.view, false)
            tab.customView = binding.root
            val selected = index == selectedIndex
            tabData.selected = selected
            // Tabs are added unselected, and the selection is applied later in the posted block.
            tabLayout.addTab(tab, false)
            TodoTypeBinder.bindType(binding, tabData, selected)
            TodoTypeBinder.resetTabMinWidth(tab)
        }

        // The restored tab is selected and loaded without forceRefresh before the listener is
        // added, so this programmatic selection neither shows the dialog nor loads twice.
        tabLayout.post {
            tabLayout.selectTab(tabLayout.getTabAt(selectedIndex))
            onTabSelected(bind, tabs, false)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabStyle(tab)
                    // Keeps each tab's selected flag in step because the same list is handed to
                    // the type dialog and to the action button's page.
                    tabs.forEachIndexed { index, tabData ->
                        tabData.selected = index == tabLayout.selectedTabPosition
                    }
                    // User switches pass forceRefresh, so an uncached tab loads behind the
                    // blocking dialog.
                    this@TodoListFloorHelper.onTabSelected(bind, tabs, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabStyle(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }

        bind.actionButton.setOnClickListener { view ->
            val tab = tabs.getOrNull(tabLayout.selectedTabPosition)
            // The opened page receives every tab, not only the selected one.
            val typeData = Bundle().apply { putSerializable("typeData", TodoListTypeListData(tabs)) }
            tab?.link?.let { PageRouter.openUrlWithParams(view.context, it, typeData) }
        }

        // The dialog is created once and shared, so each rebind replaces its listener; choosing a
        // position selects that tab and fires the tab listener.
        todoHelper.setOnItemSelectedListener { _, position ->
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }

        bind.imageView.setOnClickListener {
            todoHelper.setData(tabs, selectedLink)
        }

        if (HomeTodoManager.isEditedTodoList) {
            HomeTodoManager.isEditedTodoList = false
            bind.imageView.performClick()
        }
    }

    private fun updateTabStyle(tab: TabLayout.Tab?) {
        tab ?: return
        val selected = tab.isSelected
        val textView = tab.customView?.findViewById<MediumBoldTextView>(ViewIds.tvTabTitle)
            ?: return
        TodoTypeBinder.applyTabStyle(textView, selected)
    }

    private fun onTabSelected(bind: HeaderTabBinding, tabs: List<TodoListTypeItemData>, forceRefresh: Boolean) {
        val tab = tabs.getOrNull(bind.tabLayout.selectedTabPosition)
        val typeId = tab?.typeId
        selectedTypeId = typeId
        // An empty type is recorded as selected, but nothing is loaded or shown for it.
        if (typeId.isNullOrEmpty()) return

        val cached = resultCache[typeId]
        if (cached == null) {
            showLoading(bind)
            loadTodoList(bind, typeId, forceRefresh)
            return
        }

        bindRecords(bind, cached)

        // remove returns true only once per expiry; the refresh passes no forceRefresh, so the
        // cached page stays visible with no dialog.
        val needRefresh = expiredTypes.remove(typeId) || loading
        if (needRefresh) {
            loading = false
            loadTodoList(bind, typeId, false)
        }
    }

    private fun loadTodoList(bind: HeaderTabBinding, typeId: String, forceRefresh: Boolean) {
        // A type already in flight is skipped, together with its forceRefresh dialog, which avoids
        // duplicate requests.
        if (!requestedTypes.add(typeId)) return
        loading = false
        viewModel.viewModelScope.launch {
            if (forceRefresh) {
                DialogUtils.showLoading(dialog)
            }
            // Only page 1 is ever requested.
            val result = viewModel.getTodoList(typeId, 1)
            requestedTypes.remove(typeId)
            if (forceRefresh) {
                DialogUtils.dismissLoading(dialog)
            }
            if (result.isSuccess) {
                val page = result.getOrThrow()
                resultCache[typeId] = page
                if (selectedTypeId == typeId) {
                    bindRecords(bind, page)
                }
            }
            // Failures are not cached, so a type that never loaded retries on its next selection.
            if (result.isFailure && selectedTypeId == typeId) {
                showMessage(bind, result.exceptionOrNull()?.localizedMessage)
            }
        }
    }

    fun markAllExpired() {
        expiredTypes.addAll(resultCache.keys)
    }

    private fun bindRecords(bind: HeaderTabBinding, data: PageResult<TodoListItemData>?) {
        val records = data?.records
        // The badge shows the total rather than the number of records: a total of 12 with 5
        // records gives a badge of 12 and, since 12 > 5, the more button.
        val badge = data?.total ?: 0
        val tabLayout = bind.tabLayout
        val textView = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            ?.customView
            ?.findViewById<TextView>(ViewIds.tvTabCount)
        TodoTypeBinder.setBadgeCount(textView, badge)

        if (records.isNullOrEmpty()) {
            showEmpty(bind)
            return
        }

        showList(bind, badge > 5)
        // The adapter and layout manager are created once for the RecyclerView and reused on later
        // binds.
        val adapter = (bind.recyclerView.adapter as? TodoListAdapter) ?: run {
            TodoListAdapter().also {
                bind.recyclerView.layoutManager = LinearLayoutManager(bind.recyclerView.context)
                bind.recyclerView.adapter = it
            }
        }
        adapter.setList(records)
    }

    private fun showLoading(bind: HeaderTabBinding) {
        showMessage(bind, "加载中…")
    }

    private fun showEmpty(bind: HeaderTabBinding) {
        showMessage(bind, "暂无数据")
    }

    private fun showList(bind: HeaderTabBinding, showMore: Boolean) {
        bind.headerBinding.root.visibility = View.GONE
        bind.recyclerView.visibility = View.VISIBLE
        bind.actionButton.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    private fun showMessage(bind: HeaderTabBinding, message: String?) {
        bind.headerBinding.root.visibility = View.VISIBLE
        bind.recyclerView.visibility = View.GONE
        bind.actionButton.visibility = View.GONE
        // Messages are capped at 100 characters, and a null message falls back to the empty text.
        val text = message?.substring(0, minOf(100, message.length)) ?: "暂无数据"
        bind.headerBinding.textView.text = text
    }

    companion object {
        private var expandAll = false

        fun setExpandAll(value: Boolean) {
            expandAll = value
        }
    }
}
