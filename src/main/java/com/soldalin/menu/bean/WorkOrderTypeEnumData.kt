/*
 * Groups the option lists for each work order category into one immutable value; any list may be
 * null, so callers must check each one before use.
 */
package com.soldalin.menu.bean

data class WorkOrderTypeEnumData(
    val WorkOrderStatusEnum: List<TypeEnum>?,
    val appraiseContentLengthTypeEnum: List<TypeEnum>?,
    val priorityLevelEnum: List<TypeEnum>?,
    val problemFormEnum: List<TypeEnum>?,
    val problemTypeEnum: List<TypeEnum>?,
    val problemVerificationEnum: List<TypeEnum>?,
    val selfWorkTypeEnum: List<TypeEnum>?,
    val xtenantEnum: List<TypeEnum>?,
    val processLabelEnum: List<TypeEnum>?,
    val tenantTypeEnum: List<TypeEnum>?,
)
