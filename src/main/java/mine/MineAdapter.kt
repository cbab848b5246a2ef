package mine

import app.multitype.MultiItemEntityAdapter
import user.mine.adapters.MineMallAdapter
import user.mine.adapters.MineMenuAdapter
import user.mine.adapters.MineServiceAdapter

/**
 * The me tab's list: menu groups (type 1), the service row (type 2) and the mall block (type 3).
 */
class MineAdapter : MultiItemEntityAdapter() {
    init {
        addItemType(MineMenuAdapter())
        addItemType(MineServiceAdapter())
        addItemType(MineMallAdapter())
    }
}
