package app.select

import android.app.Dialog
import tree.selection.Listener
import tree.selection.TreeSelectConfig2
import treestyle.TreeSelectStyle
import ui.treeselect.TreeNode
import ui.treeselect.TreeSelectResult

/**
 * 树选择监听页面，兼容 Dialog 启动方式，要求持有传递参数所在的对象实例，并提供一个回调函数来接收回调结果。
 * @param dialog 用于展示的对话对象实例
 * @param customParams 自定义参数
 * @param data 选项的全部节点列表，有父子关系结构
 * @param callback 回调函数，接收用户选中数据
 */
open class DialogTreeSelect<T : TreeNode<T>> constructor(
    protected val dialog: Dialog,
    treeSelectType: Int,
    data: List<T>,
    customParams: TreeSelectConfig2?,
    private val callback: Listener<T>
) : TreeSelectHost<T>(
    treeSelectType,
    customParams,
    dialog.window!!.decorView,
    data
), DismissableTreeSelect<T> {

    /**
     * Runs after the base applies params, so the dialog layout always overrides the incoming value.
     */
    override fun onParamsApplied(params: TreeSelectConfig2) {
        super.onParamsApplied(params)
        params.enterAnimResId = TreeSelectStyle.DIALOG
    }

    /**
     * 当用户点击确认按钮时，调用 callback 函数来回调相应的数据模型和用户选中的数据项列表。
     */
    override fun confirm() {
        // The callback receives the selection before dismiss, so it runs while the dialog is still
        // showing.
        super.confirm()
        callback.accept(TreeSelectResult(treeSelectType, data, items))
        dialog.dismiss()
    }

    /**
     * 点击取消按钮时调用，默认实现是关闭对话框。
     */
    override fun cancel() {
        super.cancel()
        dialog.dismiss()
    }

    /**
     * 当对话框消失时调用。
     * @return 是否继续执行后续操作
     */
    override fun onDismiss(): Boolean {
        // 数据回滚
        restoreCheckedStates()
        return false
    }
}
