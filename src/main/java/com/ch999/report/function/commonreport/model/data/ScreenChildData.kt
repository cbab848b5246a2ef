/*
 * Describes a screening option that can hold nested child options, and turns trees of these
 * options into MultiSelectAreaData trees; copyTo and the companion function call each other, so
 * the tree is copied depth first.
 */
package com.ch999.report.function.commonreport.model.data

import com.ch999.soldalin.base.bean.MultiSelectAreaData
import java.io.Serializable

data class ScreenChildData(
    var name: String?,
    var value: String?,
    var selected: Boolean = false,
    var search: Boolean = false,
    var selectType: Int = 0,
    var code: String?,
    var list: MutableList<ScreenChildData>?,
    var association: Boolean = false,
    var checkStatus: Int = 0,
    var parentPosition: Int = 0,
    var position: Int = 0,
    var tenantId: String? = null,
    var optList: List<ScreenOptData>?,
    var closed: Boolean = false
) :
    Serializable {

    /**
     * Only name, value, code, selection, tenant, closed state and children are carried over;
     * search, selectType, association, checkStatus, positions and optList are not copied.
     */
    private fun copyTo(data: MultiSelectAreaData) {
        data.name = name
        data.value = value
        data.code = code
        data.isChecked = selected
        data.tenantId = tenantId
        data.isClosed = closed
        // Recursion stops where list is null.
        data.list = copyToMultiSelectAreaDataList(list)
    }

    companion object {
        fun copyToMultiSelectAreaDataList(
            source: List<ScreenChildData>?
        ): List<MultiSelectAreaData>? {
            // A null source gives null, and an empty source gives an empty list.
            return source?.map { child ->
                MultiSelectAreaData(null, null, null, null, null).apply {
                    child.copyTo(this)
                }
            }
        }
    }
}
