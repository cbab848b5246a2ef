/*
 * Turns a search header and a right-side drawer of filter options into one shared parameter map
 * for a listener. setup builds the search view, the option list and the click handlers, then loads
 * the filter definition in the activity's lifecycle scope. On success, the loaded definition fills
 * both the drawer list and the search-type dropdown. Every edit to the search text, the dropdown
 * or the list rewrites the same params map through collectParams. submitSearch passes that map to
 * the listener and then calls onSubmit.
 */
package app.library.tags

import library.home.ui.LibraryScreenAdapter
import android.annotation.SuppressLint
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.ch999.lib.view.searchview.SearchView
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.google.gson.Gson
import com.soldalin.library.home.model.data.LibraryScreenBean
import com.soldalin.library.home.model.data.LibraryScreenDataBean
import com.soldalin.library.home.model.repository.NewLibraryRepository
import app.binding10.SearchHeaderBinding
import app.binding10.TwoButtonRecyclerBinding
import kotlinx.coroutines.launch
import app.res3.ToastHelper

class SearchFilterHelper(
    private val activity: AppCompatActivity,
    private val searchBinding: SearchHeaderBinding,
    private val filterBinding: TwoButtonRecyclerBinding,
    private val drawerLayout: DrawerLayout,
    private val useTopMargin: Boolean = false,
    private val bgColor: Int
) {
    /**
     * onParamsChanged receives the helper's own mutable params map, so later edits keep changing
     * the map the listener was given.
     */
    interface FilterListener {
        fun onFilterLoaded()
        fun onParamsChanged(params: Map<String, Any?>)
        fun onSubmit()
    }
    var listener: FilterListener? = null


    private var screenBean: LibraryScreenBean? = null
    private val dropDownItems: MutableList<DropDownItemBean> = mutableListOf()
    private var keyword: String? = null
    private val repository = NewLibraryRepository()
    private val screenDataList: MutableList<LibraryScreenDataBean> = mutableListOf()
    /**
     * The adapter wraps screenDataList itself, and every option change in the list recomputes
     * params.
     */
    val adapter by lazy {
        LibraryScreenAdapter(screenDataList).apply {
            setOnChanged { collectParams() }
        }
    }
    private val params: MutableMap<String, Any?> = mutableMapOf()

    /**
     * loadFilter runs last, so the search view and list are already set up when the asynchronous
     * result arrives.
     */
    fun setup(screenId: Int) {
        initSearchView()
        initRecyclerView()
        bindClicks()
        loadFilter(screenId)
    }
    private fun loadFilter(screenId: Int) {
        activity.lifecycleScope.launch {
            repository.getFilter(screenId)
                .onSuccess { bean ->
                    screenBean = bean
                    // populateList copies the bean, so later selections in the list leave
                    // screenBean at the state it was loaded in.
                    populateList(screenBean)

                    dropDownItems.clear()
                    // With null or empty search items the dropdown stays empty, and keyword
                    // becomes null below.
                    bean.searchItems?.takeIf { it.isNotEmpty() }?.also { items ->
                        // Make sure one search type is selected
                        if (items.none { it.selected }) items[0].selected = true
                        dropDownItems.addAll(items.map { DropDownItemBean(it.label, it.value.toString(), it.selected) })
                    }

                    // This is the value of the first selected dropdown entry, or null when none
                    // exists.
                    keyword = dropDownItems.firstOrNull { it.selected }?.value
                    searchBinding.searchView.showAssociated(dropDownItems)
                    collectParams()

                    // The initial params are delivered before onFilterLoaded, so the listener
                    // already has them when it is told loading finished.
                    listener?.onParamsChanged(params)
                    listener?.onFilterLoaded()

                }.onFailure {
                    // On failure only a toast is shown, and the list and dropdown keep their
                    // earlier contents.
                    ToastHelper.show(it.message.orEmpty())
                }
        }
    }
    @SuppressLint("RtlHardcoded")
    private fun toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT)
        } else {
            filterBinding.list.adapter = adapter
            drawerLayout.openDrawer(Gravity.RIGHT)
        }
    }

    private fun initRecyclerView() {
        if (useTopMargin) {
            // This cast requires the list's parent to be a LinearLayout, otherwise it throws.
            val layoutParams = filterBinding.list.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = BarUtils.getStatusBarHeight()
            filterBinding.list.layoutParams = layoutParams
        }
        filterBinding.list.layoutManager = LinearLayoutManager(activity)
        filterBinding.list.adapter = adapter
    }

    private fun bindClicks() {
        searchBinding.icon.setOnClickListener { toggleDrawer() }

        filterBinding.leftButton.setOnClickListener {
            submitSearch()
            toggleDrawer()
        }

        // The reset button rebuilds the list from the loaded definition and drops the user's
        // picks. It does nothing before loading succeeds.
        filterBinding.rightButton.setOnClickListener { populateList(screenBean) }
    }

    private fun initSearchView() {
        val searchView: SearchView = searchBinding.searchView
        searchView.bgColorFilter = bgColor
        searchView.showAssociated(dropDownItems)
        searchView.inputChange = { value, _, isCompleted ->
            if (isCompleted || value.isEmpty()) submitSearch()
        }
        searchView.dropDownSelectListener = { _, data ->
            keyword = data.value
            collectParams()
        }
    }

    private fun populateList(bean: LibraryScreenBean?) {
        if (bean == null) return

        // Deep copy through JSON so the filter can be reset to the loaded state
        val screenList: List<LibraryScreenDataBean> =
            Gson().fromJson(
                Gson().toJson(bean),
                LibraryScreenBean::class.java
            ).list
                ?: ArrayList()

        // The same list instance is refilled, because the adapter was built around it.
        screenDataList.clear()
        screenDataList.addAll(screenList)
        adapter.setList(screenDataList)

        collectParams()
    }

    /**
     * Each list item writes its key, so keys are never removed, only overwritten.
     */
    private fun collectParams() {
        params["searchType"] = keyword
        params["searchContent"] = searchBinding.searchView.inputTxt

        screenDataList.forEach { item ->
            val value: Any? = if (item.type == 2) {
                item.items
                    ?.filter { it.selected }
                    ?.map { it.value }
                    ?.joinToString(",")
            } else {
                // Other types take only the first selected value, or null when none is selected.
                item.items?.firstOrNull { it.selected }?.value
            }
            params[item.key] = value
        }
    }

    private fun submitSearch() {
        collectParams()
        listener?.onParamsChanged(params)
        listener?.onSubmit()
    }

}
