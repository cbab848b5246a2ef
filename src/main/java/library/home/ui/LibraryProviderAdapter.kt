/*
 * Sets up a mixed-type list by registering one delegate per row kind: menu, category title,
 * content, divider, scroll menu and empty. Of these, only the content and scroll-menu delegates
 * are handed the listener.
 */
package library.home.ui

import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.home.model.data.LibraryMenuData
import com.soldalin.library.home.model.data.LibraryScrollMenuData
import library.home.adapter.CategoryTitleDelegate
import library.home.adapter.ContentDelegate
import library.home.adapter.DividerDelegate
import library.home.adapter.EmptyDelegate
import library.home.adapter.MenuDelegate
import library.home.adapter.ScrollMenuDelegate
import app.multitype.MultiItemEntityAdapter

class LibraryProviderAdapter(private val listener: LibraryItemListener) :
    MultiItemEntityAdapter() {

    init {
        addBinder(MenuDelegate())
        addBinder(CategoryTitleDelegate())
        addBinder(ContentDelegate(listener))
        addBinder(DividerDelegate())
        addBinder(ScrollMenuDelegate(listener))
        addBinder(EmptyDelegate())
    }

    /**
     * Implemented by whoever creates the adapter, to react to taps on scroll-menu, content and
     * menu entries.
     */
    interface LibraryItemListener {
        fun onScrollMenuClick(data: LibraryScrollMenuData)
        fun onContentClick(data: LibraryContentData)
        fun onMenuClick(data: LibraryMenuData)
    }
}
