/*
 * Bank account entry for a searchable choose list, showing the account holder and matching on the
 * bank name.
 */
package com.ch999.report.function.commonreport.model.data

import com.ch999.soldalin.base.bean.BaseCommonSearchChooseData

data class ReportFoundData(override val id: String?, val bankUser: String?,
                      val accountTypeName: String?, val bankName: String?,
                      val bankNum: String?): BaseCommonSearchChooseData {

    /**
     * Falls back to an empty string when bankUser is null, so display text is never null.
     */
    override val displayContent: String get() = bankUser ?: ""

    override val matchContent: String? get() = bankName

    /**
     * Declared in the body, so it starts unselected and data-class equals and copy ignore it.
     */
    override var selected: Boolean = false
}
