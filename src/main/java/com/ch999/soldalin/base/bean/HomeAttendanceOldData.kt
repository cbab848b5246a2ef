package com.ch999.soldalin.base.bean

//旧版首页考勤数据
data class HomeAttendanceOldData(
    var startTime: String?,
    var endTime: String?
)
