/*
 * Binds a scrolling menu row. The item's list goes to the menu view, and the menu's load-more and
 * entry callbacks are routed to the optional listener.
 */
package library.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding10.ScrollMenuBinding
import com.soldalin.library.home.model.data.LibraryScrollMenuData
import library.home.ui.LibraryProviderAdapter

class ScrollMenuDelegate(val listener: LibraryProviderAdapter.LibraryItemListener?) : MultiItemBindingAdapter<ScrollMenuBinding, LibraryScrollMenuData>(4) {
    override fun getDataClass(): Class<LibraryScrollMenuData> {
        return LibraryScrollMenuData::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ScrollMenuBinding {
        return ScrollMenuBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: ScrollMenuBinding,
        item: LibraryScrollMenuData
    ) {
        // A null list is bound as an empty list.
        binding.menu.setItems(item.list ?: mutableListOf())
        // The load-more callback reports the whole row item, not a single entry.
        binding.menu.setLoadMoreCallback {
            listener?.onScrollMenuClick(item)
        }
        // Each bind replaces both callbacks so they refer to the current item, and this one
        // forwards the tapped entry; with a null listener both do nothing.
        binding.menu.setCallback {
            listener?.onMenuClick(it)
        }
    }

}
