/*
 * Holds the details of one follow-up record as an immutable value: audit and creator info,
 * company, visit times, costs, status display, attached files, operation logs, reviews, an
 * evaluation, and the member lists of both sides.
 */
package com.ch999.soldalin.base.bean

/**
 * Equality, hashCode, copy and toString come from all constructor properties. Every field may be
 * null except expansionStageKey, typed Any, and ourSideMember. Both member lists use
 * OurSideMember. Costs and times are Strings, so callers must parse them before doing arithmetic
 * or date handling.
 */
data class FollowRecordDetailData(
    val acceptanceFlag: Int?,
    val auditTime: String?,
    val auditUser: String?,
    val auditUserName: String?,
    val companyId: Int?,
    val companyName: String?,
    val companyShortName: String?,
    val content: String?,
    val createTime: String?,
    val createUserId: String?,
    val createUserName: String?,
    val deleteFlag: Boolean?,
    val displayFlag: Int?,
    val existProblem: String?,
    val expansionStageKey: Any,
    val files: List<AdjunctUploadFileBean>?,
    val id: Int?,
    val implementationList: String?,
    val laborCost: String?,
    val opLogs: List<FollowRecordLogData>?,
    val otherPartyMember: List<OurSideMember>?,
    val ourSideMember: List<OurSideMember>,
    val pushMessageFlag: Int?,
    val reviews: List<FollowRecordLogData>?,
    val evaluate: FollowRecordLogData?,
    val status: Int?,
    val statusColor: String?,
    val statusName: String?,
    val target: String?,
    val targetReach: String?,
    val title: String?,
    val totalExpenses: String?,
    val travelCost: String?,
    val visitTimeEnd: String?,
    val visitTimeStart: String?,
    val visitTimeStr: String?
)
