/*
 * Lets the user pick departments from the department tree. The companion's getDepartmentList posts
 * the requested mode, adds showClosed only when it is non-null, and returns the raw Result so that
 * other controllers can reuse it. fetchAreas calls it with mode 1, expands every visited node with
 * expandAll and passes the list on, or forwards the failure to onError.
 */
package app.areaselect

import android.app.Activity
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import app.common.AppConfig
import http.HttpClient
import com.google.gson.reflect.TypeToken
import treeselect.TreeOperator
import tree.selection.TreeSelectConfig2

class MultiSelectDepartmentActivityController(activity: Activity, registryKey: String) :
    AbstractAreaSelectController<MultiSelectDepartmentData>(
        activity, registryKey, MultiSelectDepartmentData::class.java, 3
    ) {
    override fun onParamsApplied(params: TreeSelectConfig2) {
        super.onParamsApplied(params)
        params.titleText = "部门选择"
        params.showSelectAllLayout = false
        // These settings come after super.onParamsApplied, so they replace whatever it set for the
        // title, the select-all row and the result type.
        params.treeSelectResultType = 2
    }

    companion object {
        fun expandAll(list: List<MultiSelectDepartmentData>): List<MultiSelectDepartmentData> {
            TreeOperator.forEachNode(list) {
                it.isExpand = true
            }
            return list
        }

        suspend fun getDepartmentList(
            mode: Int = 1, showClosed: Boolean? = null
        ): Result<List<MultiSelectDepartmentData>> {
            return HttpClient.postWithType<List<MultiSelectDepartmentData>>(
                "${AppConfig.moaUrl}/small-oa/sys/depart-info/getDepartInfoTree/v2",
                object : TypeToken<List<MultiSelectDepartmentData>>() {}.type
            ).let {
                // With showClosed null the body holds only the mode, so getDepartmentList(2) sends
                // just mode 2, while getDepartmentList(2, true) also sends showClosed true.
                it.setBody(
                    mutableMapOf<String, Any>("mode" to mode).also { body ->
                        if (showClosed != null) {
                            body["showClosed"] = showClosed
                        }
                    }
                )
            }.awaitResult()
        }
    }


    override suspend fun fetchAreas(
        onError: (Throwable) -> Unit,
        onSuccess: (List<MultiSelectDepartmentData>) -> Unit
    ) {
        getDepartmentList().onFailure(onError).onSuccess {
            onSuccess(expandAll(it))
        }
    }
}
