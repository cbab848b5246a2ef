package com.soldalin.home.bean

/**
 *@Description:app首页的弹窗数据
 */
data class HomeWindowData(
    val commentWindow: CommentWindowData?,
    val maturityWindow: MaturityWindowData?,
    val urgentNoticeWindowList: List<HomeUrgentNoticeWindowData>?,
    val resetPwdWindow: HomeResetPwdWindowData?,
    val windowLevelSort:List<WindowLevelSortData>?
)
