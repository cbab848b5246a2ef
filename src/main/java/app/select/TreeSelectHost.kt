package app.select

import android.content.Context
import android.view.View
import tree.selection.TreeSelectConfig2
import tree.selection.isIndependentParentSelectionEnabled
import treeselect.Bindable
import treeselect.ListViewHelper
import treeselect.ScreenViewBinder
import treeselect.StateProvider
import treeselect.TreeOperator
import treeselect.TreeSearchView
import treeselect.TreeSelectDelegate
import treeselect.TreeSelectDialog
import treeselect.TreeSelectListDelegate
import treeselect2.TreeSelectHelper
import ui.treeselect.TreeNode

/**
 * 树选择页面容器，负责将 UI 行为解耦并具体化到对应的组件上。
 */
open class TreeSelectHost<T : TreeNode<T>>(
    val treeSelectType: Int,
    customParams: TreeSelectConfig2?,
    contentView: View,
    data: List<T> // 选项的初始数据，有父子关系结构
) : BaseSelectAdapter<T>(contentView, data) {

    /**
     * Kept apart from params because the header dialog is built from the parameters exactly as
     * passed in.
     */
    private val customParams: TreeSelectConfig2? // 自定义参数

    init {
        this.customParams = customParams
    }

    override fun createModel(): TreeOperator<T> = TreeSelectDelegate(params)

    override fun createHeader(): StateProvider = TreeSelectDialog(
        contentView.context, treeSelectType, customParams
    )

    /**
     * When searchResultTree is set, a search view is used. Its source is items2 if independent parent
     * selection is enabled, otherwise displayItems. The source is supplied through a lambda, so it
     * is read when needed, not captured now.
     */
    override fun createLoader(): Bindable<T> =
        if (params?.searchResultTree == true) {
            TreeSearchView(this, actions, model) {
                if (params?.isIndependentParentSelectionEnabled() == true) data else displayItems
            }
        } else {
            TreeSelectListDelegate(actions, model) { displayItems }
        }

    override fun createActions(): ListViewHelper<T> = ScreenViewBinder(this)

    override fun showToast(context: Context, charSequence: CharSequence) =
        TreeSelectHelper.instance.showToast(context, charSequence)
}
