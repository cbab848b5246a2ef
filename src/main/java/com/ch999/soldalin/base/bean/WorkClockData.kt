package com.ch999.soldalin.base.bean

/**
 * Description  :工作页面的打卡数据
 */
data class WorkClockData(
    // 描述
    var clockDesc: String?,
    // 是否打卡
    var clockInWork : Boolean,
    // 打卡tag
    var clockTag : String?,
    // 打卡tag color
    var clockTagColor : String?,
    // 上月打卡时间
    var clockTime : String?,
    // 打卡时间color
    var clockTimeColor : String?,
    // 是否可以补打卡
    var clockStatus: Int,
    // 补打卡信息
    var clockInEffect: String?,
    // 补打卡生效信息color
    var clockInEffectColor: String?,
    // 打卡id
    var clockId: String?,
    // 改签提示
    var updateClockTip: String?,
    // 打卡状态
    var clockLabel: String?,
    // 打卡状态color
    var clockLabelColor: String?,
)
