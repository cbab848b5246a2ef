package app.adapter3

import app.multitype.SafeMultiItemAdapter
import home.adapters.HomeContentAdapter
import home.adapters.HomeMenuAdapter
import home.adapters.HomeTitleAdapter

class HomeMultiAdapter : SafeMultiItemAdapter() {
    init {
        // One binder is registered for each item type this list shows.
        addItemBinder(HomeMenuAdapter())
        addItemBinder(HomeTitleAdapter())
        addItemBinder(HomeContentAdapter())
    }
}
