package com.soldalin.call.calling.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * All fields have defaults, so a no-argument instance is valid: texts null, counts 0, black false.
 * Counts also appear twice, as strings and Ints.
 */
data class CallTaskDetailData(
    val imgIcon: String? = null,//用户图标
    val userMobile: String? = null,//手机号码
    val mobileBelong: String? = null,//号码归属地
    val black: Boolean = false,//拉黑状态
    val handleStatusName: String? = null,//处理状态
    val handleStatus: Int = 0,
    val userName: String? = null,//用户名
    val levelPath: String? = null,//客户层级
    val callCount: String? = null,//呼出次数（机器）
    val callConnectCount: String? = null,//呼出接通次数（机器）
    val businessName: String? = null,//主营业务名称
    val grade: String? = null,//状态
    val broadbandName: String? = null,//宽带
    val taskGroup: String? = null,//工单组
    val startTime: String? = null,//开始时间
    val endTime: String? = null,//回访时间/结束时间
    val remark: String? = null,//备注
    val callRemark: String? = null,//呼出备注
    val lastCallTime: String? = null,//最近呼出时间
    val createTime: String? = null,//创建时间
    val source: String? = null,//来源
    val comboFee: String? = null,//套餐资费
    val monthlyCost: String? = null,//月消费
    val customerFields: List<CallTaskSpecialLabelData>? = null,//自定义字段 键值对
    val callRecords: List<OutCallRecordItemData>? = null,//用户数据

    val otherCallRecords: List<OutCallRecordItemData>? = null,//机器数据

    val callCounts: Int = 0,//用户呼出机器
    val connectCounts: Int = 0,//用户呼出接通

    val otherCallCounts: Int = 0,//机器呼出次数
    val otherConnectCounts: Int = 0,//机器呼出接通次数
) : MultiItemEntity {
    /**
     * Fixed view type 1; it must differ from the 3 and 5 of the record rows so the adapter keeps
     * layouts apart.
     */
    override val itemType: Int
        get() = 1
}
