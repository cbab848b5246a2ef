/*
 * Holds the detail of one record, with its attachments, operations, allowed next statuses and
 * logs, as a single Kotlin data class whose properties are mostly read-only but partly
 * reassignable after construction.
 */
package com.soldalin.menu.bean

import com.ch999.soldalin.base.bean.AdjunctUploadFileBean

/**
 * Equality, hashCode and copy cover every constructor property. The var properties, such as
 * platform with platformName and problemType with problemTypeName, can be reassigned in place.
 * Only workOrderLogs and tenantTypeName accept null. The properties typed Any carry no declared
 * shape.
 */
data class OrderSystemDetailData(
    val appOperations: List<AppOperation>,
    val attachments: List<AdjunctUploadFileBean>,
    var ch999Id: Int,
    var ch999Name: String,
    val checkFailTime: Any,
    val contact: String,
    val createTime: String,
    val createUser: String,
    val createUserId: Int,
    val createUserZhiWu: String,
    val effectScope: String,
    var expectedFinishTime: String,
    val fids: String,
    var finishProcessTime: String,
    val flag: Int,
    val id: Int,
    val isAdmin: Boolean,
    val isCheck: Boolean,
    val nextStatus: List<Int>,
    val notFollowedUpHour: Double,
    val phone: String,
    var platform: Int,
    var platformName: String,
    val priorityLevel: Int,
    val priorityLevelName: String,
    val problemDesc: String,
    val problemForm: Int,
    val problemFormName: String,
    val problemTitle: String,
    var problemType: Int,
    var problemTypeName: String,
    var problemVerification: Int,
    var problemVerificationName: String,
    val processAttachments: List<Any>,
    val processFids: String,
    var processLabel: Int,
    var processLabelName: String,
    val processedSpendHour: Any,
    val processingSpendHour: Any,
    val qq: String,
    val spendTime: Int,
    val startProcessTime: Any,
    val status: Int,
    val statusName: String,
    val updateTime: String,
    val workOrderLogs: List<WorkOrderLog>?,
    val xtenant: Int,
    val xtenantName: String,
    val tenantTypeName:String?
)
