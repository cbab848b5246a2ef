/*
 * Shows a horizontal trail of navigation levels in which each entry links to the next through its
 * `child` field. Entries that have a child are drawn in the link colour with their icon shown. The
 * entry without a child is the current level. `pushItem` adds a level, `setItems` replaces the
 * whole trail and `resetWith` starts a new one. Clicking an earlier level cuts the trail back to
 * that level and reports it through `callback`.
 */
package com.soldalin.library.home.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util5.ColorUtils
import com.soldalin.library.home.model.data.LibraryNavigationData
import app.binding10.IconTextBannerBinding
import app.binding10.RecyclerFrameBinding
import app.multitype.ViewBindingAdapter
import res.LibraryColorResources

class LibraryNavigationView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Each element's `child` is the element after it, and the last element has a null `child`.
     */
    private val items = arrayListOf<LibraryNavigationData>()

    /**
     * A read-only view of the live list, so it changes when the trail changes.
     */
    val list: List<LibraryNavigationData>
        get() = items

    var callback: ((position: Int, data: LibraryNavigationData) -> Unit)? = null

    private val adapter by lazy {
        object : ViewBindingAdapter<IconTextBannerBinding, LibraryNavigationData>() {
            override fun createBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): IconTextBannerBinding {
                return IconTextBannerBinding.inflate(inflater, parent, false)
            }

            override fun bindItem(binding: IconTextBannerBinding, item: LibraryNavigationData) {
                binding.label.text = item.name ?: ""
                binding.label.setTextColor(
                    ColorUtils.getColor(
                        if (item.child != null) LibraryColorResources.navigationLink
                        else LibraryColorResources.navigationCurrent
                    )
                )
                binding.icon.visibility = if (item.child != null) View.VISIBLE else View.GONE
            }

        }
    }

    private fun onItemClick(position: Int) {
        // Only an entry with a child reacts, so a click on the current, last level does nothing.
        items[position].apply {
            if (this.child != null) {
                // Drop every level after the clicked one
                for (i in position + 1..items.lastIndex) {
                    // This runs lastIndex − position times, each time removing the tail. For
                    // example, with 4 entries and a click at 1, two removals leave entries 0 and
                    // 1.
                    items.removeAt(items.lastIndex)
                }
                // Clearing `child` makes the clicked entry the last one, so it is redrawn as
                // current with its icon hidden.
                child = null
                adapter.setList(items)
                callback?.invoke(position, this)
            }
        }
    }

    private var _binding: RecyclerFrameBinding? = null
    private val binding: RecyclerFrameBinding
        get() = _binding!!

    init {
        initView()
    }


    fun pushItem(data: LibraryNavigationData) {
        if (items.isEmpty()) {
            items.add(data)
        } else {
            // Links the old tail to the new entry before adding it, which keeps the child chain
            // intact.
            items.last().child = data
            items.add(data)
        }
        adapter.setList(items)
    }

    fun setItems(list: List<LibraryNavigationData>) {
        // Rewrites `child` on the caller's objects so that the chain matches the list order. The
        // last entry gets null from `getOrNull`.
        list.forEachIndexed { index, item ->
            item.child = list.getOrNull(index + 1)
        }
        items.clear()
        items.addAll(list)
        adapter.setList(items)
    }


    private fun initView() {
        _binding = RecyclerFrameBinding.inflate(LayoutInflater.from(context), this, true)
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }

    fun resetWith(data: LibraryNavigationData) {
        // Clearing first makes `pushItem` take its empty-list branch.
        items.clear()
        pushItem(data)
    }
}
