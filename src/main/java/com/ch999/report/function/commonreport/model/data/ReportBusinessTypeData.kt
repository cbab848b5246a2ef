/*
 * Exposes a label/value pair as BaseCommonSearchChooseData, using label for both matching and
 * display, and value as id.
 */
package com.ch999.report.function.commonreport.model.data

import com.ch999.soldalin.base.bean.BaseCommonSearchChooseData

data class ReportBusinessTypeData(
    val label: String?, val value: String?
) : BaseCommonSearchChooseData {


    override val matchContent: String?
        get() = label
    override val id: String?
        get() = value
    override val displayContent: String?
        get() = label

    /**
     * Because it is declared in the body, selected is left out of equals, hashCode and copy.
     */
    override var selected: Boolean = false
}
