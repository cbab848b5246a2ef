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
        params.columnCount = 0
        params.isShowCheckbox = false
        // Multi-select mode capped at one selection.
        params.requestCode = 1
        params.isMultiSelect = true
    }

    override suspend fun fetchAreas(
        onError: (Throwable) -> Unit,
        onSuccess: (List<MultiSelectDepartmentData>) -> Unit
    ) {
        with(MultiSelectDepartmentActivityController) {
            // Mode 2 request; unlike MultiSelectDepartmentActivityController, the nodes are passed
            // on without being expanded.
            getDepartmentList(2).also {
                it.onFailure(onError)
            }.onSuccess {
                onSuccess(it)
            }
        }
    }
}
