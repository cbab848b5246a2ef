/*
 * Groups a list of AdjunctUploadFileBean entries under one date string.
 */
package com.soldalin.menu.bean

import com.ch999.soldalin.base.bean.AdjunctUploadFileBean

data class WorkOrderFile(
    val date: String,
    val files:List<AdjunctUploadFileBean>
)
