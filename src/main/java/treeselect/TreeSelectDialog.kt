/*
 * Supplies the tree-select configuration as state through createState: a fresh TreeSelectConfig is
 * filled by configureParams and then merged with customParams. Most settings depend on
 * treeSelectType. Multi-level types get check-state icons, a complete label and a select-all row,
 * while search is always shown. Subclasses can override configureParams to change these defaults
 * before the merge.
 */
package treeselect

import android.content.Context
import selectres.R
import tree.selection.TreeSelectConfig
import tree.selection.TreeSelectConfig2
import tree.selection.TreeSelectTypes

open class TreeSelectDialog(
    val context: Context,
    val treeSelectType: Int,
    private val customParams: TreeSelectConfig2?
) : LazyStateProvider() {
    override fun createState(): TreeSelectConfig2 {
        val selectorParams = TreeSelectConfig.create()
        configureParams(selectorParams)
        val mergedParams = selectorParams.mergeFrom(customParams)
        return mergedParams
    }


    open fun configureParams(params: TreeSelectConfig) {
        params.treeSelectType = treeSelectType
        // Multi-level is decided from treeSelectType, the select mode set just above.
        val multiLevel = TreeSelectTypes.isMultiLevelType(params.treeSelectType)
        if (multiLevel) {
            params.uncheckResourceId = R.drawable.uncheck_icon
            params.checkedResourceId = R.drawable.checked_icon
            params.indeterminateResourceId = R.drawable.indeterminate_icon
            params.disableResourceId = R.drawable.disabled_icon
        }
        params.titleText = context.getString(R.string.tree_select_summary)
        // Non-multi-level types get a null complete label and no select-all row.
        params.completeText = if (multiLevel) {
            context.getString(R.string.tree_select_complete_text)
        } else {
            null
        }
        params.showSearchLayout = true
        params.showSelectAllLayout = multiLevel
        // Selection linkage stays enabled, state-store controls are hidden and independent parent
        // selection is off, for every type.
        params.isDisableSelectLinkage = false
        params.showStoreStateControlLayout = false
        params.setIndependentParentSelection(false)
        val selector = params.treeSelectType
        // Only a treeSelectType of exactly 3 expands all nodes by default; null never matches. The
        // expand and collapse labels reuse the OK and Cancel strings.
        if ((if (selector != null) selector == 3 else false)) {
            params.defaultExpandAll = true
            params.expandText = context.getString(R.string.dialog_ok)
            params.collapseText = context.getString(R.string.dialog_cancel)
            params.expandCollapseIconResId = R.drawable.expand_collapse_icon
        }
    }
}
