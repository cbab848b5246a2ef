package app.calnono

import com.ch999.soldalin.base.bean.MultiSelectAreaData
import ui.treeselect.TreeSelectResult

/**
 * Process-wide holder for a multi-select area tree: the pending callback, an in-progress flag and
 * the chosen areas, whose list is reassignable only from here.
 */
object MultiSelectAreaStore {
    var callback: TreeSelectResult<MultiSelectAreaData>? = null
    var selecting: Boolean = false
    var areas: MutableList<MultiSelectAreaData> = mutableListOf()
        private set
}
