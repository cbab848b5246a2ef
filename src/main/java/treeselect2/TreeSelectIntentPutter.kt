/*
 * Contract for writing a tree selection's registry key, type, config and node lists into an
 * Intent; each optional part defaults to null.
 */
package treeselect2

import android.content.Intent
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

interface TreeSelectIntentPutter {
    fun putData(
        intent: Intent?,
        registryKey: String?,
        treeSelectType: Int? = null,
        treeSelectParams: TreeSelectConfig2? = null,
        allData: List<TreeNode<*>>? = null,
        selectedData: List<TreeNode<*>>? = null
    )
}
