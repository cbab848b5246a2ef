/*
 * Registers the menu, title and content binders, so each list entity is drawn by the binder that
 * matches its type.
 */
package app.adapter3

import app.multitype.MultiItemEntityAdapter
import home.adapters.HomeContentAdapter
import home.adapters.HomeMenuAdapter
import home.adapters.HomeTitleAdapter

class HomeMultiAdapter : MultiItemEntityAdapter() {
    init {
        addItemBinder(HomeMenuAdapter())
        addItemBinder(HomeTitleAdapter())
        addItemBinder(HomeContentAdapter())
    }
}
