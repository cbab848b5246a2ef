/*
 * Mutable record of one call's timing, outcome and marks, where every field is nullable with a
 * default, so it can be built empty and filled in later.
 */
package com.soldalin.call.calling.model.data

data class CallRecordInfoData(
    //本次呼叫id
    var requestUniqueId: String? = null,

    //是否接通
    var connectState: Int? = 0,

    //截止呼叫时间
    var completeTime: String? = null,

    //本次呼叫总时长
    var callTime: String? = null,

    //截止接通时间
    var connectTime: String? = null,

    //截止响铃时长
    var ringDuration: Long? = null,

    //截止响铃时间
    var ringTime: String? = null,

    //截止接通时长
    var callDuration: Long? = null,

    //截止挂断端
    var hangupType: Int? = null,

    //备注
    var remark: String? = null,

    //黑名单备注
    var blackRemark: String? = null,

    //是否标记为黑名单数据
    var markBlack: Boolean? = null,

    //是否标记为完成
    var markFinish: Boolean? = null,

    var errorMsg: String? = null,
) {
    /**
     * Only a connectState of exactly 1 counts as connected; null, the default 0 or any other code
     * returns false.
     */
    fun getHasConnect(): Boolean {
        return connectState == 1
    }
}
