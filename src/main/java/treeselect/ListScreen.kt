/*
 * Base screen that binds the header, the left and right tree lists and a search list to adapters
 * it creates on first use, and forwards select-area updates to a presenter. showContent must run
 * first, since it creates the presenter; until then the three update methods do nothing.
 * showSearchResults and showAllItems flip the filtering flag, let the presenter re-apply section
 * visibility, swap the right RecyclerView between the right and search adapters, and refresh.
 * notifyDataChanged picks which adapters to refresh from that flag.
 */
package treeselect

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.AdapterProvider
import app.select.TreeSelectOperations
import tree.selection.TreeSelectTypes

abstract class ListScreen<T>(
    private val controller: TreeSelectOperations<T>,
    open val contentViewRoot: View,
) : ListViewHelper<T>, AdapterProvider<T> {

    /**
     * Null until showContent creates it, and stays null when createPresenter returns null.
     */
    private var presenter: ViewEventListener<T>? = null
    private var _isFiltering = false

    /**
     * Each adapter is created once. Returning the same instance lets the setup methods tell by
     * identity that it is already attached.
     */
    private val leftAdapterRef by lazy { createLeftAdapter() }
    private val rightAdapterRef by lazy { createRightAdapter() }
    private val searchAdapterRef by lazy { createSearchAdapter() }

    fun getController() = controller

    override fun getLeftAdapter(): RecyclerView.Adapter<*> = leftAdapterRef
    override fun getRightAdapter(): RecyclerView.Adapter<*> = rightAdapterRef
    override fun getSearchAdapter(): RecyclerView.Adapter<*> = searchAdapterRef

    open fun setupLeftList(rvLeft: RecyclerView) {
        rvLeft.layoutManager = LinearLayoutManager(rvLeft.context)
        // With a null animator, no change animations run when notifyDataChanged calls
        // notifyDataSetChanged.
        rvLeft.itemAnimator = null
        rvLeft.adapter = getLeftAdapter()
    }

    open fun setupRightList(rvRight: RecyclerView) {
        // The identity check keeps repeated calls, such as each showAllItems, from replacing the
        // layout manager. When not linear, the right list uses 2 grid columns and the search list
        // uses 3.
        if (rvRight.adapter !== getRightAdapter()) {
            rvRight.layoutManager =
                if (useLinearLayout()) LinearLayoutManager(rvRight.context) else GridLayoutManager(
                    rvRight.context,
                    2
                )
            rvRight.adapter = getRightAdapter()
        }
    }

    open fun setupSearchList(rvRight: RecyclerView) {
        if (rvRight.adapter !== getSearchAdapter()) {
            rvRight.layoutManager =
                if (useLinearLayout()) LinearLayoutManager(rvRight.context) else GridLayoutManager(
                    rvRight.context, /* spanCount = */ 3
                )
            rvRight.adapter = getSearchAdapter()
        }
    }

    open fun bindHeader() {
        getBackButton()?.setOnClickListener {
            controller.cancel()
        }
        getTitleView()?.text = getState()?.titleText
        val completeText = getState()?.completeText
        // Hidden when the complete text is null or empty. When shown, tapping it confirms the
        // selection.
        if (completeText.isNullOrEmpty() || getSubtitleView() == null) {
            getSubtitleView()?.visibility = View.GONE
        } else {
            val container = getSubtitleView() ?: return
            container.visibility = View.VISIBLE
            container.text = completeText
            container.setOnClickListener {
                controller.confirm()
            }
        }
    }

    // 多级选择使用linear，其他的使用grid
    fun useLinearLayout() = TreeSelectTypes.isMultiLevelType(getState()?.treeSelectType)

    open fun setFiltering(value: Boolean) {
        _isFiltering = value
    }

    override fun showContent() {
        bindHeader()
        getListView()?.let(::setupLeftList)
        getRightRecycler()?.let(::setupRightList)
        // The presenter exists only when showSelectAllLayout or showStoreStateControlLayout is true. Otherwise
        // updateCloseIcon, updateSelectAll, updateSelectAllIcon and the onError calls do nothing.
        // Each showContent call creates a new presenter.
        if (getState()?.showSelectAllLayout == true || getState()?.showStoreStateControlLayout == true) {
            presenter = createPresenter()
            presenter?.onStart()
        }
        // This runs after the header, lists and presenter are set up, so the hook sees the
        // finished content view.
        getState()?.onInitContentView?.invoke(contentViewRoot)
    }

    override fun updateCloseIcon() {
        presenter?.onStop()
    }

    override fun updateSelectAll() {
        presenter?.onRefresh()
    }

    override fun updateSelectAllIcon() {
        presenter?.clear()
    }

    override fun isFiltering() = _isFiltering

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChanged() {
        // 刷新树形适配器
        if (isFiltering()) {
            getSearchAdapter().notifyDataSetChanged()
        } else {
            getLeftAdapter().notifyDataSetChanged()
            getRightAdapter().notifyDataSetChanged()
        }
    }

    // 显示搜索结果
    override fun showSearchResults(searchResult: List<T>) {
        // The flag is set before presenter.onError, which can read isFiltering to hide the
        // sections. It is also set before notifyDataChanged, which then refreshes only the search
        // adapter.
        setFiltering(true)
        presenter?.onError()
        // 注意：左侧列表隐藏
        getListView()?.visibility = View.GONE
        // 右侧列表切换为搜索适配器
        getRightRecycler()?.let(::setupSearchList)
        bindResults(getSearchAdapter(), searchResult, false)

        notifyDataChanged()
    }

    // 显示所有内容
    override fun showAllItems() {
        // Clearing the flag first makes notifyDataChanged refresh the left and right adapters
        // instead of the search adapter.
        setFiltering(false)
        presenter?.onError()
        // 左侧列表显示
        getListView()?.visibility = View.VISIBLE
        // 搜索后右边是搜索结果，恢复时重置为右侧适配器
        getRightRecycler()?.let(::setupRightList)

        notifyDataChanged()
    }

    abstract override fun bindResults(adapter: RecyclerView.Adapter<*>, treeNodeHeaders: List<T>, showDivider: Boolean)

    abstract fun createLeftAdapter(): RecyclerView.Adapter<*>

    abstract fun createRightAdapter(): RecyclerView.Adapter<*>

    abstract fun createSearchAdapter(): RecyclerView.Adapter<*>

    abstract fun createPresenter(): ViewEventListener<T>?
}
