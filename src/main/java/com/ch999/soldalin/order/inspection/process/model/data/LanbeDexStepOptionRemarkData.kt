package com.ch999.soldalin.order.inspection.process.model.data

import java.io.Serializable

/**
 * 检测项补充信息
 */
data class LanbeDexStepOptionRemarkData(
        var text: String?,
        var images: MutableList<LanbeDexStepOptionRemarkImageData>?
) : Serializable
