/*
 * Shows a role tree in a dialog with its own title, no select-all row, selection linkage enabled
 * and result type 1. createActions supplies a ViewHidingAdapter, which hides the list view.
 */
package app.areaselect

import android.app.Dialog
import com.ch999.soldalin.base.bean.RoleData
import app.select.DialogTreeSelect
import treeselect.ListViewHelper
import tree.selection.Listener
import tree.selection.TreeSelectConfig2

class RoleSelectController(
    dialog: Dialog, data: List<RoleData>, config: TreeSelectConfig2?, callback: Listener<RoleData>
) :
    DialogTreeSelect<RoleData>(
        dialog, 3, data, config, callback
    ) {

    override fun onParamsApplied(params: TreeSelectConfig2) {
        super.onParamsApplied(params)
        params.titleText = "角色选择"
        params.showSelectAllLayout = false
        params.isDisableSelectLinkage = false
        params.treeSelectResultType = 1
    }

    /**
     * Returns a new adapter bound to this controller each time it is called.
     */
    override fun createActions(): ListViewHelper<RoleData> {
        return ViewHidingAdapter(this)
    }

}
