/*
 * Nullable failure text, reference photo URL and dialog title, carried as FaceCompareData's
 * failInfo.
 */
package com.ch999.soldalin.base.bean

data class FaceFailInfoData(
    //内容
    val content: String?,
    //参考图原照片
    val faceUrl: String?,
    //弹框标题
    val title: String?,
)
