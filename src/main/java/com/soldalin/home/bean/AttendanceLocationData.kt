package com.soldalin.home.bean

/** The permissions a location clock-in needs, with the texts shown when asking for them. */
object AttendanceLocationData {
    val permissions = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
    )
    const val title = "定位权限"
    const val desc = "用于定位打卡，获取当前位置是否在考勤范围内"
    const val tip = "打卡所需的定位权限未开启，请前往设置找到APP开启定位权限后重试"
}
