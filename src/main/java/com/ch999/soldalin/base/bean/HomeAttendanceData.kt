package com.ch999.soldalin.base.bean

//新版首页考勤数据
data class HomeAttendanceData(
    val list: List<WorkClockData>?
)
