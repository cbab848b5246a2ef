package minemenu

import app.multitype.MultiItemEntityAdapter
import mine.menu.MineMenuItemDelegate
import mine.menu.MineUpgradeDelegate

/**
 * The entries of one me-tab menu group: plain entries (type 1) and the app update entry (type 2).
 */
class MineMenuItemAdapter : MultiItemEntityAdapter() {
    init {
        addItemType(MineMenuItemDelegate())
        addItemType(MineUpgradeDelegate())
    }
}
