/*
 * Carries one recycle quick transfer commit: area ids, product details and optional print
 * settings.
 */
package com.soldalin.inventory.bean

data class CommitRecycleQuickTransferBean(
    var title: String,
    var fromAreaId: String?,
    var toAreaId: String?,
    var details: MutableList<QuickTransferProBean>,
    var isPrint: Boolean? = false,
    var printConfig:CommitQuickTransferPrintBean? = null
)
