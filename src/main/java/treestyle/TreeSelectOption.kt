package treestyle

import com.ch999.soldalin.R
import res.ResAnim

/**
 * Activity-mode values of the tree-select config: PAGE_SIZE is the exit animation (read back as
 * pageSize when the page closes), REQUEST_CODE the page layout (read back as iconResId).
 */
object TreeSelectOption {
    val PAGE_SIZE: Int = ResAnim.push_out_to_right
    val REQUEST_CODE: Int = R.layout.tree_select_activity
}
