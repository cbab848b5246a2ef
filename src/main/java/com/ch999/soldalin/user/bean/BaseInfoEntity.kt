/*
 * Defines the row models for a multi-type list, where each row is a MultiItemEntity whose itemType
 * holds one of the integer codes in the companion object. Every nested data class fills itemType
 * with its own code by default. A multi-item adapter can then switch on that code to choose how to
 * show the row. CompanyInfoData, ExpandInfoData, MemberInfoData and MatchMarkeInfoData hold a
 * MutableList<MultiItemEntity> of child rows, so one section can hold other rows such as
 * SingleInfoData or MemberInfoEntity. The mutable flags (showLine, hasMore, isLast, isExpand,
 * expandHeight, isSetExpandHeight) are meant to be set by callers after construction, not taken
 * from source data.
 */
package com.ch999.soldalin.user.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The outer class has no fields other than itemType, which defaults to LINE (12), so
 * BaseInfoEntity() with no argument builds a separator row. Because itemType is a val here, the
 * kind is fixed once the object is built. In contrast, FollowRecordData, BenefitsData and
 * BenefitsRecordData declare itemType as a var, so their kind can be reassigned later. In every
 * nested class, passing itemType explicitly overrides the default. For example,
 * ExpandInfoData(title = "a") reports 3, while ExpandInfoData(title = "a", itemType =
 * COMPANY_TYPE) reports 1 and is indistinguishable by code from a CompanyInfoData.
 */
class BaseInfoEntity(override val itemType: Int = LINE) : MultiItemEntity {

    /**
     * The codes in use are 1, 2, 3, 5, 6 and 8 through 18, and no constant takes 4 or 7. Each
     * value appears only once, and a new row kind needs an unused value, because two kinds sharing
     * a number cannot be told apart by anything that dispatches on itemType. All nested classes
     * are data classes, so equals and hashCode cover every constructor property, including the
     * mutable state flags. Toggling isExpand, or storing a measured expandHeight in place of the
     * initial -1, makes a row unequal to a copy taken before the change. expandHeight stays at -1
     * until a height is stored, and isSetExpandHeight records whether that has happened.
     */
    companion object {
        /**
         * 单条消息数据类型
         */
        const val SINGLE_INFO_TYPE = 2

        /**
         * 公司数据类型
         */
        const val COMPANY_TYPE = 1

        /**
         * 拓展信息数据类型
         */
        const val EXPAND_TYPE = 3

        /**
         * 合同数据类型
         */
        const val CONTRACTS_TYPE = 5

        /**
         * 信息数据类型
         */
        const val MEMBER_TYPE = 6

        /**
         * 信息数据类型
         */
        const val MATCHMARKE_TYPE = 8

        /**
         * 人员数据类型
         */
        const val MEMBER_SINGLE_TYPE = 9

        /**
         * 单个匹配标的单个item数据类型
         */
        const val MATCHMARKE_SINGLE_TYPE = 10

        /**
         * 记录日志单个item数据类型
         */
        const val LOG_SINGLE_TYPE = 11

        /**
         * 线
         */
        const val LINE = 12

        /**
         * 放款进度
         */
        const val PROGRESS_PAY = 13

        /**
         * 记录日志
         */
        const val RECORD_LOG_INFO = 14

        /**
         * 官网 公众号
         */
        const val URL_AND_WX = 15

        /**
         * 福利
         */
        const val BENEFITS_TYPE = 16

        /**
         * 福利记录
         */
        const val BENEFITS_RECORD_TYPE = 17

        /**
         * 跟进记录
         */
        const val FOLLOW_RECORD_TYPE = 18
    }

    /**
     * 跟进记录
     */
    data class FollowRecordData(
        val id: Int? = 0,
        // 跟进标题信息
        val title: String? = "",
        // 状态值
        val statusName: String? = "",
        // 状态颜色
        val statusColor: String? = "",
        // 跟进人
        val name: String? = "",
        // 时间
        val time: String? = "",
        var showLine: Boolean = false,
        var hasMore: Boolean = false,
        var visitTimeStr: String? = "",
        override var itemType: Int = FOLLOW_RECORD_TYPE,
    ) : MultiItemEntity

    /**
     * 福利
     */
    data class BenefitsData(
        var benefitsRecord: MutableList<BenefitsRecordData>?,
        val benefitsName: String?,
        val benefitsColor: String?,
        val benefitsValue: String?,
        val obtainedName: String?,
        val obtainedColor: String?,
        val obtainedValue: String?,
        val consumedName: String?,
        val consumedColor: String?,
        val consumedValue: String?,
        val benefitsRules: String?,
        override var itemType: Int = BENEFITS_TYPE,
    ) : MultiItemEntity

    /**
     * 福利记录
     */
    data class BenefitsRecordData(
        val title: String?,
        val benefitsValue: String?,
        val time: String?,
        val name: String?,
        var showLine: Boolean = false,
        override var itemType: Int = BENEFITS_RECORD_TYPE,
    ) : MultiItemEntity

    /**
     * 官网 公众号
     */
    data class UrlAndWxData(var isLast: Boolean,
                            var data: PartnerDataEntity.DomainData,
                            override val itemType: Int = URL_AND_WX
    ) :
        MultiItemEntity

    /**
     * 记录日志
     */
    data class RecordLogInfoData(var log: PartnerDataEntity.VisitLogListBean,
                                 override val itemType: Int = RECORD_LOG_INFO,
                                 var isExpand: Boolean = false,
                                 var expandHeight: Int = -1,
                                 var isSetExpandHeight: Boolean = false) :
        MultiItemEntity

    /**
     * 单条数据
     * @param title 标题
     * @param value 值
     * @param titleColor 标题字体颜色
     * @param valueColor 值字体颜色
     */
    data class SingleInfoData(var title: String,
                              var value: String,
                              var titleColor: Int,
                              var valueColor: Int,
                              override val itemType: Int = SINGLE_INFO_TYPE,
                              var attchmentInfo: String = "",
                              var isPhone:Boolean = false) :
        MultiItemEntity

    /**
     * header数据
     * @param data 子项数据
     * @param title 标题
     * @param isMargin 是否加margin
     */
    data class CompanyInfoData(var data: MutableList<MultiItemEntity> = mutableListOf(),
                               var title: String,
                               var isMargin: Boolean = true,
                               override val itemType: Int = COMPANY_TYPE,) :
        MultiItemEntity

    /**
     * 扩展板块数据
     * @param data 子项数据
     * @param title 标题
     * @param isExpand 是否展开
     * @param expandHeight 展开高度
     * @param isSetExpandHeight 是否已经设置展开高度
     */
    data class ExpandInfoData(var data: MutableList<MultiItemEntity> = mutableListOf(),
                              var title: String,
                              var isExpand: Boolean = false,
                              var expandHeight: Int = -1,
                              var isSetExpandHeight: Boolean = false,
                              override val itemType: Int = EXPAND_TYPE) :
        MultiItemEntity

    /**
     * 商合同数据
     * @param contractsText 合同内容
     * @param title 标题
     */
    data class ContractsInfoData(var contractsText: String,
                                 var title: String,
                                 override val itemType: Int = CONTRACTS_TYPE) :
        MultiItemEntity

    /**
     * 店铺成员信息
     * @param title 标题
     * @param data 店铺成员信息列表
     */
    data class MemberInfoData(var title: String,
                              var data: MutableList<MultiItemEntity> = mutableListOf(),
                              override val itemType: Int = MEMBER_TYPE) :
        MultiItemEntity

    /**
     * 匹配标的
     * @param title 标题
     * @param data 匹配标的列表
     */
    data class MatchMarkeInfoData(var title: String,
                                  var data: MutableList<MultiItemEntity> = mutableListOf(),
                                  override val itemType: Int = MATCHMARKE_TYPE) :
        MultiItemEntity

    /**
     * 店铺成员信息
     * @param userId ID
     * @param title 标题
     * @param avartorUrl 头像地址
     * @param memberName 名称
     */
    data class MemberInfoEntity(var userId: Int,
                                var title: String,
                                var avartorUrl: String,
                                var memberName: String,
                                override val itemType: Int = MEMBER_SINGLE_TYPE) :
        MultiItemEntity

    /**
     * 匹配标的列表 单个item
     * @param userId ID
     * @param title 标题
     * @param titleValue 值
     * @param value 描述
     * @param valueColor 描述颜色
     * @param titleColor 标题颜色
     * @param titleValueColor 值颜色
     */
    data class MatchMarkeSingleInfoData(var title: String,
                                        var userId: Int,
                                        var titleValue: String,
                                        var value: String,
                                        var valueColor: Int,
                                        var titleColor: Int,
                                        var titleValueColor: Int,
                                        override val itemType: Int = MATCHMARKE_SINGLE_TYPE) :
        MultiItemEntity

    /**
     * 放款进度Bean
     * @param pay 放款金额
     * @param payee 收款方名称
     * @param payStatus 放款单状态
     * @param payStatusText 放款单状态text
     * @param time 放款时间
     */
    data class ProgressPayData(var payee: String,
                                        var payStatusText: String,
                                        var payStatus: Int,
                                        var time: String,
                                        var pay: String,
                                        override val itemType: Int = PROGRESS_PAY) :
        MultiItemEntity
}
