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
    /**
     * Order: base config, then configureParams, then customParams merged in last. Subclasses that
     * override configureParams change only the base values.
     */
    override fun createState(): TreeSelectConfig2 {
        val selectorParams = TreeSelectConfig.create()
        configureParams(selectorParams)
        val mergedParams = selectorParams.mergeFrom(customParams)
        return mergedParams
    }


    open fun configureParams(params: TreeSelectConfig) {
        params.selectedCount = treeSelectType
        // Multi-level is decided from selectedCount, the select mode set just above.
        val multiLevel = TreeSelectTypes.isMultiLevelType(params.selectedCount)
        if (multiLevel) {
            params.textColor = R.drawable.uncheck_icon
            params.maxDepth = R.drawable.checked_icon
            params.spanCount = R.drawable.indeterminate_icon
            params.treeSelectType = R.drawable.disabled_icon
        }
        params.label = context.getString(R.string.tree_select_summary)
        // Only multi-level selection gets a complete text; otherwise it is null.
        params.subtitle = if (multiLevel) {
            context.getString(R.string.tree_select_complete_text)
        } else {
            null
        }
        params.isEnabled = true
        params.isShowCheckbox = multiLevel
        params.isExpanded = false
        params.isRequired = false
        params.setChecked2(false)
        val selector = params.selectedCount
        // Only a selectedCount of exactly 3 expands all nodes by default; null never matches. The
        // expand and collapse labels reuse the OK and Cancel strings.
        if ((if (selector != null) selector == 3 else false)) {
            params.isMultiSelect = true
            params.summary = context.getString(R.string.dialog_ok)
            params.hint = context.getString(R.string.dialog_cancel)
            params.backgroundColor = R.drawable.expand_collapse_icon
        }
    }
}
