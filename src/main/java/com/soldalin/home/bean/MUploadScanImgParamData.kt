package com.soldalin.home.bean

/**
 * @Description:上传图片参数的数据
 */
data class MUploadScanImgParamData(
    val contentList: List<String>?
)
