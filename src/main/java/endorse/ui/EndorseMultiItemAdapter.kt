/*
 * Shows a mixed list of menu titles and menu items by registering one provider for each kind of
 * entry when the adapter is built.
 */
package endorse.ui

import app.multitype.MultiItemEntityAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import home.endorse.adapter.EndorseMenuItemAdapter
import home.endorse.adapter.EndorseMenuTitleAdapter

class EndorseMultiItemAdapter(data: MutableList<MultiItemEntity>) :
    MultiItemEntityAdapter(data) {
    init {
        addProvider(EndorseMenuTitleAdapter())
        addProvider(EndorseMenuItemAdapter())
    }

}
