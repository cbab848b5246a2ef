package treeselect2

import android.app.Activity
import android.app.Dialog
import tree.selection.Listener
import tree.selection.MultiSelectListener
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

interface TreeSelectDialogLauncher {
    fun <T : TreeNode<T>> showDialog(
        activity: Activity,
        registryKey: String,
        data: List<T>,
        treeSelectParams: TreeSelectConfig2?,
        callback: Listener<T>
    ): Dialog

    /**
     * This default forwards to showDialog, so a MultiSelectListener is passed as a plain Listener.
     * Implementations may override it for multi-select handling.
     */
    fun <T : TreeNode<T>> showDialogMultiple(
        activity: Activity,
        registryKey: String,
        data: List<T>,
        treeSelectParams: TreeSelectConfig2? = null,
        callback: MultiSelectListener<T>
    ): Dialog = showDialog(activity, registryKey, data, treeSelectParams, callback)
}
