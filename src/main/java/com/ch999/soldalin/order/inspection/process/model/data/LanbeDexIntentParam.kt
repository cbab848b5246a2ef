package com.ch999.soldalin.order.inspection.process.model.data

import java.io.Serializable

//"isRecord" -> 是否记录流程
//"serviceRecordId" -> 工单id
data class LanbeDexIntentParam(
    val isRecord: Boolean,
    val serviceRecordId: String?,
    val productName: String?
) : Serializable
