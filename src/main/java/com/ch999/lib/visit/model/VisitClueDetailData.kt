package com.ch999.lib.visit.model

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Removing any
 * default drops it, and reflective mappers that need one would then fail. A missing field leaves
 * strings and lists null, numbers 0 and showChangeInvalid false. So logList, recordList and
 * tagsList may be null rather than empty, and callers must check for that. visitCount is a String,
 * unlike the Int visitTimeLeft.
 */
data class VisitClueDetailData(

    /**
     * id : 0
     * changeOrderId : string
     * changeTime : string
     * intentLevel : string
     * intentLevelStr : string
     * invalidReason : string
     * lastBuyShop : string
     * logList : [VisitLogBean]
     * orderId : string
     * mobilePhone : string
     * phoneAttribution : string
     * realName : string
     * recordList : [VisitRecordBean]
     * registerShop : string
     * scriptId : string
     * sendTime : string
     * showChangeInvalid : true
     * sourceId : string
     * sourceName : string
     * staffId : string
     * staffName : string
     * status : 0
     * statusStr : string
     * tagsList : ["string"]
     * taskName : string
     * taskType : 0
     * taskTypeStr : string
     * usePhone : string
     * userId : string
     * userLevel : 0
     * userLevelName : string
     * userSexStr : string
     * validTimeStr : string
     * visitCount : string
     * visitRemark : string
     * visitTime : string
     * visitTimeLeft : 0
     * visitTimeLeftStr : string
     * keyword : string  标签关键词
     * cropWeChatFans: string 企业微信粉丝
     */
    val id: Int=0,
    val changeOrderId: String? = null,
    val changeTime: String? = null,
    val intentLevel: String? = null,
    val intentLevelStr: String? = null,
    val invalidReason: String? = null,
    val lastBuyShop: String? = null,
    val logList: List<VisitLogBean>? = null,
    val orderId: String? = null,
    val mobilePhone: String? = null,
    val phoneAttribution: String? = null,
    val realName: String? = null,
    val recordList: List<VisitRecordBean>? = null,
    val registerShop: String? = null,
    val scriptId: String? = null,
    val sendTime: String? = null,
    val showChangeInvalid: Boolean=false,
    val sourceId: String? = null,
    val sourceName: String? = null,
    val staffId: String? = null,
    val staffName: String? = null,
    val status: Int=0,
    val statusStr: String? = null,
    val tagsList: List<String>? = null,
    val taskName: String? = null,
    val taskType: Int=0,
    val taskTypeStr: String? = null,
    val usePhone: String? = null,
    val userId: String? = null,
    val userLevel: Int=0,
    val userLevelName: String? = null,
    val userSexStr: String? = null,
    val validTimeStr: String? = null,
    val visitCount: String? = null,
    val visitRemark: String? = null,
    val visitTime: String? = null,
    val visitTimeLeft: Int = 0,
    val visitTimeLeftStr: String? = null,
    val keyword: String? = null,
    val cropWeChatFans: String? = null,
)
