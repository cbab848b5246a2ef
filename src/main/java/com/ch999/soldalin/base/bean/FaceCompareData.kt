package com.ch999.soldalin.base.bean

/**
 * 人脸对比结果
 */
data class FaceCompareData(
    //失败信息
    val failInfo: FaceFailInfoData?,
    //校验图片
    val verifyImageUrl: String?,
    //是否成功 true 成功，false 失败
    val pass: Boolean
)
