/*
 * Offers a single pick from the department tree with every node expanded at first. It reuses
 * MultiSelectDepartmentActivityController.getDepartmentList with mode 2 and passes the list on
 * without calling expandAll, and failures go to onError.
 */
package app.areaselect

import android.app.Activity
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import tree.selection.TreeSelectConfig2

class SingleStoreAndDepartmentActivityController(activity: Activity, registryKey: String) :
    AbstractAreaSelectController<MultiSelectDepartmentData>(
        activity, registryKey, MultiSelectDepartmentData::class.java, 3
    ) {
    override fun onParamsApplied(params: TreeSelectConfig2) {
        super.onParamsApplied(params)
        params.treeSelectResultType = 0
        params.showSelectAllLayout = false
        // At most one selection, with every node expanded at first.
        params.maxSelectSize = 1
        params.defaultExpandAll = true
    }

    override suspend fun fetchAreas(
        onError: (Throwable) -> Unit,
        onSuccess: (List<MultiSelectDepartmentData>) -> Unit
    ) {
        // The also block reports a failure, and onSuccess runs only for a successful Result, so
        // exactly one callback fires.
        with(MultiSelectDepartmentActivityController) {
            getDepartmentList(2).also {
                it.onFailure(onError)
            }.onSuccess {
                onSuccess(it)
            }
        }
    }
}
