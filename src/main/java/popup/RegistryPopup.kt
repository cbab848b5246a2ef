/*
 * A popup whose presenter comes from a list factory found in TreeSelectHelper under registryKey.
 * The factory builds it from this popup, the data, the optional config and the callback.
 */
package popup

import android.content.Context
import app.select.DismissableTreeSelect
import delegate.TreeSelectListFactory
import treeselect2.TreeSelectHelper
import tree.selection.Listener
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/**
 * 基于[TreeSelectHelper]的弹窗
 */
open class RegistryPopup<T : TreeNode<T>>(
    context: Context,
    registryKey: String,
    data: List<T>,
    val customParams: TreeSelectConfig2?,
    val callback: Listener<T>
) : BasePopup<T>(context, data) {

    val registry: TreeSelectListFactory<T> by lazy {
        // Throws NullPointerException when nothing is registered under the key, the first time
        // createPresenter runs from onCreate.
        TreeSelectHelper.instance.getListDelegate(registryKey)!!
    }

    override fun createPresenter(): DismissableTreeSelect<T> {
        return registry.createDialog(this, data, customParams, callback)
    }
}
