/*
 * Shows one tab of a library home screen as a four-column grid of menu entries and paged content
 * rows, backed by the shared LibraryHomeViewModel. onFirstVisible builds the fixed header rows,
 * requests page 1 and then wires the listeners, and later visits either refresh the single item
 * that was opened or reload page 1. All rows live in the one items list, which loadLibrary appends
 * to or trims before each adapter.setList call. currentPage and totalPages carry the paging state
 * between refresh and load-more calls, and newInstance supplies the argument keys that the lazy
 * properties read.
 */
package com.soldalin.library.home.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import colors.LibraryColorResources
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.base.vew.fragment.BaseLazyAACFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.library.home.model.data.LibraryCategoryTitleData
import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.home.model.data.LibraryDividerData
import com.soldalin.library.home.model.data.LibraryEmptyData
import com.soldalin.library.home.model.data.LibraryMenuData
import com.soldalin.library.home.model.data.LibraryScrollMenuData
import com.soldalin.library.view.activity.LibraryActivity
import kotlinx.coroutines.launch
import library.home.ui.LibraryProviderAdapter
import app.loading.ProgressDialogController
import library.ui.LibraryDetailNavigator
import app.library.tags.LibraryTagBuilder
import app.res3.ToastHelper
import app.util5.getInt
import app.binding10.RecyclerRefreshBinding
import library.viewmodel.LibraryHomeViewModel

class LibraryFragment : BaseLazyAACFragment<LibraryHomeViewModel>() {

    override fun getViewModelClass(): Class<LibraryHomeViewModel> = LibraryHomeViewModel::class.java

    override val usesActivityViewModel: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RecyclerRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstVisible() {
        initList()
        loadLibrary(refresh = true, showLoading = true)
        bindListeners()
    }

    /**
     * The item opened from the list is refreshed first. When the view model's editable flag is
     * set, the flag is cleared 100 ms later and the full reload is skipped for this one return.
     */
    override fun onVisibleAgain() {
        super.onVisibleAgain()
        if (pendingRefresh) {
            refreshItem(selectedContent)
            pendingRefresh = false
        }
        if (viewModel?.editable == true) {
            binding.refreshLayout.postDelayed({ viewModel?.editable = false }, 100)
        } else {
            loadLibrary(refresh = true, showLoading = true)
        }
    }


    private val tabHome by lazy {
        arguments?.getBoolean("tabHome") ?: false
    }
    /**
     * The home tab sends tabType "0" with directoryId set to the menu id, and any other tab sends
     * tabType set to the menu id with directoryId "0".
     */
    private val tabType by lazy {
        if (tabHome) "0"
        else menuData?.id
    }
    private val directoryId by lazy {
        if (tabHome) {
            menuData?.id
        } else {
            "0"
        }
    }
    private val menuData by lazy {
        arguments?.getSerializable("menuData") as? LibraryMenuData
    }

    /**
     * This is 1 for a shared library and 2 otherwise, but only on the home tab. Elsewhere it is
     * null, so loadLibrary leaves "source" out of the request.
     */
    private val source: Int?
        get() = if (tabHome) if (isSharedLibrary) 1 else 2 else null

    private var selectedContent: LibraryContentData? = null
    private var pendingRefresh = false

    private var _binding: RecyclerRefreshBinding? = null
    /**
     * Reading this before onCreateView has set _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * This list is the only data source for the adapter. initList adds the header rows once, and
     * loadLibrary appends content pages after them.
     */
    private val items: ArrayList<MultiItemEntity> = ArrayList()
    private var currentPage = 1
    /**
     * totalPages starts at Integer.MAX_VALUE, so the load-more guard cannot stop a request before
     * the first response has set the real page count.
     */
    private var totalPages = Integer.MAX_VALUE
    private val loadingHelper by lazy { ProgressDialogController(requireActivity()) }
    private val isSharedLibrary by lazy { arguments?.getBoolean("isSharedLibrary", false) ?: false }

    private fun bindListeners() {
        // Menu rows open LibraryActivity. Content rows are remembered and flagged, so that
        // onVisibleAgain re-fetches only that item when the user returns.
        adapter.setOnItemClickListener { _, _, position ->
            val data = items[position]
            when (data) {
                is LibraryMenuData -> {
                    LibraryActivity.start(requireActivity(), menuData, data, isSharedLibrary)
                }

                is LibraryContentData -> {
                    pendingRefresh = true
                    selectedContent = data
                    LibraryDetailNavigator.openDetail(requireActivity(), data)
                }
            }
        }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                loadLibrary(refresh = true)
            }
            setOnLoadMoreListener {
                loadLibrary(refresh = false)
            }
        }
    }

    /**
     * This appends rows without clearing the list, so it relies on onFirstVisible running only
     * once. The home tab gets a divider, the child menus, a second divider and a title row, while
     * other tabs get a single colored divider.
     */
    private fun initList() {
        if (tabHome) {
            items.add(LibraryDividerData())
            menuData?.children?.let {
                items.addAll(it)
            }
            items.add(LibraryDividerData())
            items.add(LibraryCategoryTitleData(menuData?.name ?: ""))
        } else {
            val dividerColor = ColorUtils.getColor(LibraryColorResources.dividerColor)
            items.add(LibraryDividerData(dividerColor))
        }

        binding.list.itemAnimator = null
        binding.list.layoutManager = GridLayoutManager(requireActivity(), 4)
        // 设置 SpanSize
        adapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            when (viewType) {
                1 -> 1
                else -> 4
            }
        }
        binding.list.adapter = adapter
        adapter.setList(items)
    }

    /**
     * A refresh re-enables load-more and requests page 1. A load-more requests currentPage + 1,
     * unless the last page is already shown. The request only sends the optional parameters that
     * are non-null.
     */
    fun loadLibrary(refresh: Boolean, showLoading: Boolean = false) {
        val param = HashMap<String, Any>()
        val current: Int
        if (refresh) {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            current = 1
        } else {
            current = currentPage + 1
            // For example, with currentPage 3 and totalPages 3, no request is made and the footer
            // switches to no-more-data.
            if (currentPage >= totalPages) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return
            }
        }
        param["current"] = current
        tabType?.let { param["tabType"] = it }
        directoryId?.let { param["directoryId"] = it }
        source?.let {
            param["source"] = it
        }
        if (showLoading) {
            loadingHelper.showLoading()
        }
        lifecycleScope.launch {
            // If the view model is gone, the loading dialog and refresh indicator are still
            // cleared so that the UI does not stay busy.
            val viewModelInstance = viewModel ?: run {
                loadingHelper.dismissLoading()
                binding.refreshLayout.finishRefresh()
                return@launch
            }
            viewModelInstance.getLibraryContent(tabHome, param).onSuccess { data ->
                if (refresh) {
                    // Rows of item type 3 or 5 from earlier loads are dropped before page 1 is
                    // appended, so a refresh does not duplicate content.
                    items.removeAll {
                        it.itemType == 3 || it.itemType == 5
                    }
                }
                totalPages = data.pages
                // The server's current page is clamped to the page count. For example, current 5
                // with 4 pages stores 4, which keeps the next load-more check correct.
                currentPage = if (data.current > data.pages) data.pages else data.current
                items.addAll(LibraryTagBuilder.filterContents(data.records))
                // An empty first page adds a placeholder row and disables load-more entirely.
                if (refresh && data.records.isNullOrEmpty()) {
                    items.add(LibraryEmptyData())
                    binding.refreshLayout.setEnableLoadMore(false)
                } else if (currentPage == totalPages) {
                    if (items.isNotEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                adapter.setList(items)
            }.onFailure {
                ToastHelper.show(it.message.orEmpty())
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
            // These steps run after both the success path and the failure path, so the dialog and
            // pull-to-refresh always end.
            loadingHelper.dismissLoading()
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * This re-fetches only the collect and label state of one item and changes that same object in
     * place. It then finds the object's position by identity in the adapter data and redraws just
     * that row.
     */
    private fun refreshItem(data: LibraryContentData?) {
        if (data == null) return
        lifecycleScope.launch {
            // tabType follows the same rule as the tabType property, with an empty string when no
            // menu id is present.
            val param = mutableMapOf<String, Any>("id" to data.id.orEmpty(), "tabType" to (if (tabHome) "0" else menuData?.id.orEmpty()))
            if (data.source > 0) {
                param["source"] = data.source
            }
            val viewModelInstance = viewModel ?: return@launch
            viewModelInstance.getLibraryItem(param).onSuccess {
                data.isCollect = it.isCollect
                data.labelStatus = it.labelStatus
                LibraryTagBuilder.applyTags(data)
                val pos = adapter.data.indexOf(data)
                Log.e("DemoHttp", "refreshItem: ${pos}")
                adapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Only content clicks do anything here, by toggling the item's collection state. Menu and
     * scroll-menu callbacks are no-ops because menu taps are handled by the adapter's item click
     * listener.
     */
    private val itemClickListener = object : LibraryProviderAdapter.LibraryItemListener {
        override fun onMenuClick(menuData: LibraryMenuData) = Unit
        override fun onScrollMenuClick(data: LibraryScrollMenuData) = Unit

        override fun onContentClick(data: LibraryContentData) {
            collectLibraryContent(data)
        }
    }

    private fun collectLibraryContent(data: LibraryContentData) {
        loadingHelper.showLoading()
        lifecycleScope.launch {
            val viewModelInstance = viewModel ?: run {
                loadingHelper.dismissLoading()
                return@launch
            }
            val param = HashMap<String, Any>()
            // The document id is sent as an Int, converted from the string id with getInt.
            param["documentId"] = data.id.getInt()
            param["source"] = data.source
            val result =
                viewModelInstance.collectLibrary(param)
            result.onSuccess {
                // A null collection result counts as not collected.
                data.isCollect = it.isCollectionSuccess ?: false
                val pos = adapter.data.indexOf(data)
                adapter.notifyItemChanged(pos)
            }.onFailure {
                ToastHelper.show(it.message.orEmpty())
            }
            loadingHelper.dismissLoading()
        }
    }

    /**
     * This property must be declared after itemClickListener, because Kotlin initializes
     * properties in declaration order and would otherwise pass a null listener.
     */
    private val adapter = LibraryProviderAdapter(itemClickListener)

    companion object {

        /**
         * @param tabHome 是否是第一个tab（首页）
         * @param menuData 当前目录数据
         * @param isSharedLibrary 是否是共享库
         */
        fun newInstance(
            tabHome: Boolean,
            menuData: LibraryMenuData? = null,
            isSharedLibrary: Boolean = false,
        ): LibraryFragment {
            // The bundle keys written here are the ones the lazy tabHome, isSharedLibrary and
            // menuData properties read. menuData may be null, for example on the home screen.
            val fragment = LibraryFragment()
            val bundle = Bundle()
            bundle.putBoolean("tabHome", tabHome)
            bundle.putBoolean("isSharedLibrary", isSharedLibrary)
            bundle.putSerializable("menuData", menuData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
