package treestyle

import com.ch999.soldalin.R
import res.ResAnim

/**
 * What the tree-select hosts put into the config's enterAnimResId: the activity's enter animation (it
 * slides in from the right), and the dialog's layout (BasePopup sets it as the dialog content).
 */
object TreeSelectStyle {
    val ACTIVITY: Int = ResAnim.push_in_from_right
    val DIALOG: Int = R.layout.tree_select_activity
}
