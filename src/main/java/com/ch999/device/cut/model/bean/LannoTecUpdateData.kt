package com.ch999.device.cut.model.bean

/**
 * @description: 贴膜机版本更新数据类
 */

data class LannoTecUpdateData(
    var code: Int?,
    var msg: String?,
    var updateData: LannoTecUpdateBean? = null
)
