package com.soldalin.menu.bean

import com.ch999.soldalin.base.bean.LogStepBean

/**
 * The base constructor gets four empty strings and two nulls. Only userName is then backed by a
 * field of this class.
 */
data class WorkOrderLog(
    val createUser: String,

    val id: Int,
    val isAuto: Boolean,
    val isChangeStatus: Boolean,
    val isCreater: Boolean,
    val isNotice: Boolean,
    val isShow: Boolean,
    val status: Int,
    val workOrderId: Int
): LogStepBean(
    "","","","",null,null
){
    // The user name always comes from createUser; assignments are ignored.
    override var userName: String?
        get() = createUser
        set(value) {

        }
}
