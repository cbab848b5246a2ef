/*
 * Builds a department tree for picking an asset area and pre-checks the node that matches the area
 * saved in preferences. fetchAreas posts mode 2 with filterEmptyArea false. On success,
 * expandAndCheck expands the nodes and checks those whose code equals the cached area's code
 * before handing the list on, and failures go to onError. The cached area is read and parsed from
 * JSON once, on first use, and any read or parse error leaves it null.
 */
package app.areaselect

import android.app.Activity
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import com.google.gson.Gson
import app.common.AppConfig
import http.HttpClient
import storage.SpHelper
import com.google.gson.reflect.TypeToken
import treeselect.TreeOperator
import tree.selection.TreeSelectConfig2

class MultiAssetAreaActivityController(activity: Activity, registryKey: String) :
    AbstractAreaSelectController<MultiSelectDepartmentData>(
        activity, registryKey, MultiSelectDepartmentData::class.java, 3
    ) {
    // Area saved in preferences; unreadable or missing data yields null
    val cachedArea: AreaBean.AreaData? by lazy {
        try {
            SpHelper.getString("sp_key_area", null)?.let {
                Gson().fromJson(it, AreaBean.AreaData::class.java)
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun onParamsApplied(params: TreeSelectConfig2) {
        super.onParamsApplied(params)
        // Result type 0 is set after the superclass has applied its settings, so this value wins
        // over any type the superclass assigned.
        params.treeSelectResultType = 0
    }

    /**
     * Changes each node visited by TreeOperator.forEachNode in place and returns the same list
     * instance rather than a copy.
     */
    fun expandAndCheck(list: List<MultiSelectDepartmentData>): List<MultiSelectDepartmentData> {
        TreeOperator.forEachNode(list) {
            it.isExpand = true
            it.isChecked = it.code == cachedArea?.code
        }
        return list
    }

    override suspend fun fetchAreas(
        onError: (Throwable) -> Unit,
        onSuccess: (List<MultiSelectDepartmentData>) -> Unit
    ) {
        val type = object :
            TypeToken<List<MultiSelectDepartmentData>>() {}.type
        HttpClient.postWithType<List<MultiSelectDepartmentData>>(
            "${AppConfig.moaUrl}/small-oa/sys/depart-info/getDepartInfoTree/v2",
            type
        )
            .setBody(
                mutableMapOf(
                    "mode" to 2,
                    "filterEmptyArea" to false,
                )
            )
            .awaitResult().onFailure(onError).onSuccess {
                onSuccess(expandAndCheck(it))
            }
    }
}
