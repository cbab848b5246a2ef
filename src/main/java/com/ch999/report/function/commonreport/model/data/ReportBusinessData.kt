/*
 * Exposes a business contact row as BaseCommonSearchChooseData, with contactsObjectValue as its
 * id.
 */
package com.ch999.report.function.commonreport.model.data

import com.ch999.soldalin.base.bean.BaseCommonSearchChooseData

data class ReportBusinessData(
    val label: String?, val contactsName: String?, val contactsObjectValue: String?,
    val status: Int,
) :
    BaseCommonSearchChooseData {


    /**
     * There is no match text, so this is always null.
     */
    override val matchContent: String?
        get() = null
    override val id: String?
        get() = contactsObjectValue
    /**
     * A null part prints as "null": label null with contactsName "A" gives "null A".
     */
    override val displayContent: String?
        get() = "$label $contactsName"

    override var selected: Boolean = false
}
