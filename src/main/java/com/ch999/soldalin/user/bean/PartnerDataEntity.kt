/*
 * Holds one partner company's record as mutable properties, with nested holder classes for its
 * attachments, payment processes, members, shops, visit logs and website entries. Nothing here
 * computes or validates anything. Each scalar starts as an empty string, zero or false, and each
 * list starts as null, so readers must treat null lists and blank values as absent data. Amounts,
 * string percentages and times are kept as text, so any arithmetic or date comparison needs
 * parsing first.
 */
package com.ch999.soldalin.user.bean

class PartnerDataEntity {
    var activeSoftware = ""
    var actualOnlineTime = ""
    var address = ""
    var annualIncome = ""
    var areaCode = ""
    var areaText = ""
    /**
     * Stays null rather than empty when nothing was assigned, so callers need a null check before
     * iterating; the other list properties behave the same way.
     */
    var attachmentsList: List<AttachmentsListBean>? = null
    class AttachmentsListBean {
        var businessId = 0
        var id = 0
        var type = 0
        var fid = ""
        var fileName = ""
        var fileUrl = ""
        var remark = ""
        var time = ""
    }
    var benefits: BaseInfoEntity.BenefitsData? = null
    var companyName = ""
    var contractAmount = ""
    var contractDescription = ""
    var contractProcessesList: List<ContractProcessesListBean>? = null
    class ContractProcessesListBean {
        var confirmUserId = 0
        var confirmedFlag = 0
        var payAmount = ""
        var payTime = ""
        var confirmedFlagText = ""
        var confirmTime = ""
        var confirmUserName = ""
    }
    var deleteInfoList: DeleteInfoListBean? = null
    /**
     * Every list here is typed List<*>, so its elements come out as Any? and must be cast before
     * use.
     */
    class DeleteInfoListBean {
        var attachmentList: List<*>? = null
        var contractProcessesList: List<*>? = null
        var maintainPaymentProcessList: List<*>? = null
        var memberList: List<*>? = null
        var shopList: List<*>? = null
    }

    /**
     * The numeric key and its text value are separate properties that nothing keeps consistent, so
     * changing one means setting the other too; the same holds for expansionStageKey and
     * expansionStageValue.
     */
    var dutiesKey = 0
    var dutiesValue = ""
    var email = ""
    var endStaffNum = 0
    var expansionStageKey = 0
    var expansionStageValue = ""
    var frontStaffNum = 0
    var id = 0
    var recentVisitTime = ""
    var imgFid = ""
    var imgUrl = ""
    var largePurchaseMonthlySale = ""
    var linkman = ""
    var maintainPaymentProcessList: List<MaintainPaymentProcessListBean>? = null
    class MaintainPaymentProcessListBean {
        var confirmUserId = 0
        var confirmedFlag = 0
        var confirmTime = ""
        var confirmUserName = ""
        var confirmedFlagText = ""
        var payAmount = ""
        var remark = ""
        var time = ""
    }

    var memberList: List<MemberListBean>? = null

    class MemberListBean {
        var companyId = 0
        var id = 0
        var userId = 0
        var avatar = ""
        var name = ""
        var phone = ""
        var positionKey = ""
        var positionValue = ""
        var typeKey = ""
        var typeValue = ""
    }

    var memberNum = 0
    var module = ""
    /**
     * Unlike retailPercent, which is a string, this percentage is an Int that defaults to 0.
     */
    var onlinePercent = 0
    var paymentMethod = ""
    var phone = ""
    var precautionsDescription = ""
    var retailPercent = ""
    var shopList: List<ShopListBean>? = null
    class ShopListBean {
        var companyId = 0
        var id = 0
        var shopNum = 0
        var shopTypeKey = 0
        var shopTypeValue = ""
    }

    var shopNum = 0
    var shortName = ""
    var signMemoTime = ""
    var startPlanTime = ""
    var actualStartTime = ""
    var planHandoverTime = ""
    var actualHandoverTime = ""
    var signedTime = ""
    var timeOnline = ""
    var typeId = 0
    var typeName = ""
    var updateTime = ""
    var visitLogList: List<VisitLogListBean>? = null
    var websiteAndQrCodeList: List<DomainData>? = null

    /**
     * As a data class, equality, hashCode and copy use all eight constructor values; only
     * weChatInfoList has a default, so every string must be given when building one.
     */
    data class DomainData(
        val mDomain: String,
        val mUrl: String,
        val name: String,
        val oaDomain: String,
        val oaUrl: String,
        val pcDomain: String,
        val pcUrl: String,
        val weChatInfoList:List<WxData>? = null
    )

    /**
     * No parameter has a default, so all four values must be given, though each property can be
     * reassigned afterwards.
     */
    data class WxData(
        var type: Int,
        var title: String,
        var weChatName: String,
        var imageUrl:String
    )

    /**
     * Starts false, and nothing in this class sets it.
     */
    var isShowProcessEditButton = false

    class VisitLogListBean {
        var acceptanceFlag = 0
        var attachmentList: List<Annex>? = null

        var companyId = 0
        var content = ""
        var createTime = ""
        var createUserId = 0
        var createUserName = ""
        var laborCost = ""
        var displayFlag = 0
        var displayFlagText = ""
        /**
         * Both button flags default to false apart from their text, so a blank
         * reviewButtonDisplayText can sit beside either flag value.
         */
        var editButtonIsDisplay = false
        var expansionStageKey = 0
        var expansionStageValue = ""
        var id = 0
        var imgList: List<Annex>? = null
        var reviewButtonDisplayText = ""
        var reviewButtonIsDisplay = false
        var reviewList: List<Review>? = null
        var time = ""
        var title = ""
        var travelCost = ""
        /**
         * cost, laborCost and travelCost are separate strings, and no total is derived from them
         * here.
         */
        var cost = ""
        var updateTime = ""
    }
}
