/*
 * Holds one contract record with its attachments, process steps, payment steps, shops, visit logs,
 * benefits and gift items, and every property except benefits is read-only.
 */
package com.ch999.soldalin.user.bean

/**
 * Every property is nullable and must be null-checked before use. Elements of every list except
 * giftItemList may also be null. Only benefits and giftItemList have defaults, so all other
 * arguments must be passed. Generated equals, hashCode and copy cover every constructor property.
 */
data class ContractAndLogDetail(
    val activeSoftware: String?,
    val actualHandoverTime: String?,
    val actualOnlineTime: String?,
    val actualStartTime: String?,
    val address: String?,
    val annualIncome: String?,
    val areaCode: String?,
    val attachmentList: List<Attachment?>?,
    val companyName: String?,
    val contractAmount: String?,
    val contractDescription: String?,
    val contractProcessesList: List<ContractProcesses?>?,
    val dutiesKey: Int?,
    val dutiesValue: String?,
    val email: String?,
    val endStaffNum: Int?,
    val expansionStageKey: Int?,
    val expansionStageValue: String?,
    val frontStaffNum: Int?,
    val id: Int?,
    val imgFid: String?,
    val imgUrl: String?,
    val largePurchaseMonthlySale: String?,
    val linkman: String?,
    val maintainPaymentProcessList: List<MaintainPaymentProcess?>?,
    val memberNum: Int?,
    val paymentMethod: String?,
    val phone: String?,
    val planHandoverTime: String?,
    val precautionsDescription: String?,
    val recentVisitTime: String?,
    val retailPercent: String?,
    val shopList: List<Shop?>?,
    val shopNum: Int?,
    val shortName: String?,
    val signMemoTime: String?,
    val signedTime: String?,
    val startPlanTime: String?,
    val timeOnline: String?,
    val typeId: Int?,
    val typeName: String?,
    val visitLogList: List<VisitLog?>?,
    var benefits: BaseInfoEntity.BenefitsData?=null,
    val giftItemList:List<GiftItemBean>?=null
)
