/*
 * Drives a filter drawer for outbound-call lists. It fetches enum filter definitions from the view
 * model and shows them in a panel. It then turns the committed choices, plus the search box text,
 * into a parameter map handed to paramsCallback. Three lists work together: allEnums holds the
 * server defaults, selectedEnums the committed choices, and displayedEnums a Gson deep copy that
 * is edited in the panel, so edits count only once confirmSelection copies them back. init must
 * run after the views exist, because listeners bind to whichever panel activeViews returns at that
 * moment.
 */
package app.calling.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ButtonListBinding
import app.binding.DualPanelBinding
import app.call.list.CallPanelAdapter
import app.res3.ToastHelper
import call.viewmodel.BaseOutCallViewModel
import call.viewmodel.OutCallTaskViewModel
import com.ch999.lib.view.searchview.SearchView
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.google.gson.Gson
import com.soldalin.call.calling.model.data.CallCommonEnumData
import com.soldalin.call.calling.view.activity.OutCallMainActivity
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken

class OutCallEnumHelper<T>(
    private val activity: Activity,
    private val fragment: Fragment,
    private val filterView: View,
    private val searchView: SearchView,
    private val binding: DualPanelBinding?,
    private val viewModel: BaseOutCallViewModel<T>,
    private val paramsCallback: (Boolean, Map<String, Any>) -> Unit
) {

    /**
     * The request key for the search text. It stays null until enums load, then holds the first
     * search option, and a dropdown pick replaces it.
     */
    private var searchKey: String? = null
    private val allEnums = ArrayList<CallCommonEnumData>()
    private val displayedEnums = ArrayList<CallCommonEnumData>()
    private val selectedEnums = ArrayList<CallCommonEnumData>()
    /**
     * Insertion ordered, so the search term comes before the enum entries, and a later entry with
     * the same key overwrites an earlier one. Callers receive this same map instance, which is
     * cleared and refilled on each dispatch.
     */
    private val params = LinkedHashMap<String, Any>()
    private val adapter: CallPanelAdapter by lazy { CallPanelAdapter() }

    fun init() {
        bindListeners()
        loadEnums()
    }

    /**
     * 获取当前可用的面板视图引用。
     * 任务模式使用底部面板，否则使用顶部面板。
     */
    private val activeViews: ButtonListBinding? get() =
        if (viewModel is OutCallTaskViewModel) binding?.bottomPanel else binding?.topPanel

    private fun bindListeners() {
        filterView.setOnClickListener {
            binding?.let {
                it.bottomPanel.root.visibility = if (viewModel is OutCallTaskViewModel) View.VISIBLE else View.GONE
                it.topPanel.root.visibility = if (viewModel is OutCallTaskViewModel) View.GONE else View.VISIBLE
            }
            renderEnumList()
            (activity as? OutCallMainActivity)?.toggleDrawer()
        }
        searchView.apply {
            dropDownSelectListener = { _, data -> searchKey = data.value }
            // Only a finished input triggers a dispatch. The enum part then comes from the
            // committed selectedEnums, not from the panel's unconfirmed edits.
            inputChange = { _, _, isFinished -> if (isFinished) dispatchParams(false) }
        }
        // Resolved once, here; if binding is null, the panel buttons get no listeners.
        activeViews?.apply {
            rightButton.setOnClickListener { showAllEnums() }
            leftButton.setOnClickListener { confirmSelection() }
        }
    }

    private fun dispatchParams(isReset: Boolean) {
        params.clear()
        val inputTxt = searchView.inputTxt
        if (!inputTxt.isNullOrEmpty()) {
            // 搜索项未设置时 searchKey 仍为 null
            searchKey?.let { key -> params[key] = inputTxt }
        }
        // Types other than 0, 1 and 2 add nothing. Example: a type 1 entry whose children A and C
        // are selected, with values "a" and "c", yields key -> ["a", "c"]; if none are selected,
        // the key is left out.
        selectedEnums.forEach { data ->
            when (data.type) {
                // 单选
                0 -> data.children?.find { it.selected }?.let { item ->
                    params[data.key] = item.value
                }
                // 多选
                1 -> data.children?.let { children ->
                    val selectedValues = children.filter { it.selected }.map { it.value }
                    if (selectedValues.isNotEmpty()) params[data.key] = selectedValues
                }
                // 时间范围
                2 -> {
                    if (!data.startTime.isNullOrEmpty() && !data.endTime.isNullOrEmpty()) {
                        params[data.key] = listOf(data.startTime, data.endTime)
                    }
                }
            }
        }
        paramsCallback(isReset, params)
    }

    private fun loadEnums() {
        fragment.lifecycleScope.launch {
            // Renders the still-empty selectedEnums first, so the panel has its adapter before the
            // data arrives.
            renderEnumList()
            viewModel.getEnum(LinkedHashMap<String, Any>()).onSuccess { data ->
                data.searchEnumList?.let { list ->
                    val items = list.map { DropDownItemBean(it.label, it.key) }
                    if (items.isNotEmpty()) {
                        searchView.showAssociated(items)
                        searchKey = items[0].value
                    }
                }
                allEnums.clear()
                data.commonEnumList?.let { allEnums.addAll(it) }
                // The JSON round trip gives selectedEnums its own objects, so toggles on them
                // never change allEnums, which showAllEnums restores from.
                val deepCopy = Gson().fromJson<List<CallCommonEnumData>>(Gson().toJson(allEnums), EnumTypeToken().type)
                selectedEnums.clear()
                selectedEnums.addAll(deepCopy ?: ArrayList())
                dispatchParams(true)
            }.onFailure {
                ToastHelper.show(it.message.orEmpty())
            }
        }
    }

    private fun showAllEnums() = renderEnumList(true)

    private fun confirmSelection() {
        selectedEnums.clear()
        // Adopts the panel's copies by reference; the next renderEnumList copies them again before
        // any further edits.
        selectedEnums.addAll(displayedEnums)
        dispatchParams(false)
        (activity as? OutCallMainActivity)?.toggleDrawer()
    }

    private fun renderEnumList(showAll: Boolean = false) {
        val sourceList = if (showAll) allEnums else selectedEnums
        val deepCopy = Gson().fromJson<List<CallCommonEnumData>>(Gson().toJson(sourceList), EnumListTypeToken().type)
        displayedEnums.clear()
        displayedEnums.addAll(deepCopy ?: ArrayList())
        activeViews?.apply {
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.adapter = adapter
            }
            adapter.setList(displayedEnums)
        }
    }

    private class EnumTypeToken : TypeToken<List<CallCommonEnumData>>()
    private class EnumListTypeToken : TypeToken<List<CallCommonEnumData>>()
}
