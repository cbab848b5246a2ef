package com.ch999.soldalin.order.inspection.regulation.model.data

/**@param serviceRecordId 录音标识
 * @param isRecord 是否录音
 * */
data class LanbeDexRecordData(
    val serviceRecordId: String?,
    val isRecord: Boolean
)
