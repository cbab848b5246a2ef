package delegate

import android.app.Dialog
import app.select.DismissableTreeSelect
import tree.selection.Listener
import tree.selection.TreeSelectConfig2

/**
 * Creates the dialog-side tree-select controller registered under a key.
 */
interface TreeSelectListFactory<T> {
    fun createDialog(
        dialog: Dialog,
        data: List<T>,
        config: TreeSelectConfig2?,
        callback: Listener<T>
    ): DismissableTreeSelect<T>
}
