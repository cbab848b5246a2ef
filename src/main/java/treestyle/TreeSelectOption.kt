package treestyle

import com.ch999.soldalin.R
import res.ResAnim

/**
 * Activity-mode values of the tree-select config: EXIT_ANIM is the exit animation (read back as
 * exitAnimResId when the page closes), CONTENT_LAYOUT the page layout (read back as contentLayoutId).
 */
object TreeSelectOption {
    val EXIT_ANIM: Int = ResAnim.push_out_to_right
    val CONTENT_LAYOUT: Int = R.layout.tree_select_activity
}
