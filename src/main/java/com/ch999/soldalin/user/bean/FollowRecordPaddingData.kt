/*
 * Read-only record of a follow-up visit that groups audit, creator, status, cost, target and
 * visit-time fields, all set once at construction.
 */
package com.ch999.soldalin.user.bean

/**
 * Most fields are nullable, but expansionStageKey, visitTimeEnd and visitTimeStart (typed Any) and
 * visitTimeStr are not, so direct construction needs non-null values for those four.
 */
data class FollowRecordPaddingData(
    val acceptanceFlag: Int?,
    val auditTime: String?,
    val auditUser: String?,
    val auditUserName: String?,
    val companyId: String?,
    val content: String?,
    val createTime: String?,
    val createUserId: String?,
    val createUserName: String?,
    val displayFlag: Int?,
    val existProblem: String?,
    val expansionStageKey: Any,
    val id: Int?,
    val implementationList: String?,
    val laborCost: String?,
    val pushMessageFlag: String?,
    val status: Int?,
    val statusColor: String?,
    val statusName: String?,
    val target: String?,
    val targetReach: String?,
    val title: String?,
    val travelCost: String?,
    val visitTimeEnd: Any,
    val visitTimeStart: Any,
    val visitTimeStr: String
)
