/*
 * Shows a horizontal row of menu entries, each with an icon loaded from a URL and a label. The row
 * sits inside a refresh layout whose footer offers slide-to-load-more. Clicking an entry passes it
 * to `callback`. A load-more gesture is finished at once, and `loadMoreCallback` runs 200 ms
 * later. Load more is offered only while more than 15 entries are shown, and `setItems` rechecks
 * this each time it replaces the list.
 */
package com.soldalin.library.home.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldalin.library.home.model.data.LibraryMenuData
import app.binding10.HorizontalRefreshBinding
import app.binding10.IconTextRowBinding
import app.image.ImageLoader
import app.multitype.ViewBindingAdapter
import res.LibraryDrawables

class LibraryScrollMenuView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val items = arrayListOf<LibraryMenuData>()
    private var callback: ((LibraryMenuData) -> Unit)? = null
    private fun onRefresh() {
        // `finishLoadMore` runs right away, while the posted call reaches the load-more callback
        // 200 ms later, on the refresh view's message queue.
        binding.refreshHorizontal.postDelayed({
            invokeLoadMore()
        }, 200)
        binding.refreshHorizontal.finishLoadMore()
    }

    private var loadMoreCallback: (() -> Unit)? = null

    private fun invokeLoadMore() {
        // Reads the field when the delayed call fires, so it uses whichever callback is set at
        // that moment.
        loadMoreCallback?.invoke()
    }

    private val adapter by lazy {
        object : ViewBindingAdapter<IconTextRowBinding, LibraryMenuData>() {
            override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconTextRowBinding {
                return IconTextRowBinding.inflate(inflater, parent, false)
            }

            override fun bindItem(binding: IconTextRowBinding, item: LibraryMenuData) {
                ImageLoader.loadUrlWithPlaceholder(item.iconUrl, binding.icon, LibraryDrawables.menuIconPlaceholder)
                binding.label.text = item.name
            }

        }
    }

    private var _binding: HorizontalRefreshBinding? = null
    private val binding: HorizontalRefreshBinding
        get() = _binding!!

    init {
        initView()
    }

    private fun onItemClick(position: Int) {
        // The adapter gets the same `items` list, so its positions index this list directly.
        callback?.invoke(items[position])
    }

    fun setCallback(callback: ((LibraryMenuData) -> Unit)?) {
        this.callback = callback
    }

    fun getCallback() = callback

    fun setLoadMoreCallback(callback: (() -> Unit)?) {
        this.loadMoreCallback = callback
    }

    fun getLoadMoreCallback() = loadMoreCallback

    fun setItems(list: List<LibraryMenuData>) {
        items.clear()
        items.addAll(list)
        adapter.setList(items)
        // Rechecks the more-than-15 threshold against the new count.
        updateRefreshState()
    }

    private fun initRefresh() {
        // Everything starts off: refresh, load more, the view itself and auto load. Only
        // `updateRefreshState` turns load more back on, and refresh and auto load stay off.
        val footer = ScSlideToLoadMoreFooter(context)
        binding.refreshHorizontal.setRefreshFooter(footer)
        binding.refreshHorizontal.setEnableRefresh(false)
        binding.refreshHorizontal.setEnableLoadMore(false)
        binding.refreshHorizontal.setEnabled(false)
        binding.refreshHorizontal.setEnableAutoLoadMore(false)
        binding.refreshHorizontal.setOnLoadMoreListener {
            onRefresh()
        }
    }

    private fun initView() {
        _binding = HorizontalRefreshBinding.inflate(LayoutInflater.from(context), this, true)
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        // Runs after the binding is inflated, because it uses `refreshHorizontal`.
        initRefresh()
    }

    fun updateRefreshState() {
        // Sliding to load more is only offered once more than 15 menus are shown
        binding.refreshHorizontal.apply {
            // For example, 16 entries enable sliding to load more, and 15 disable it again.
            setEnabled(items.size > 15)
            setEnableLoadMore(items.size > 15)
        }
    }

}
