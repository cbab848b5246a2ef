/*
 * Extras bean for expense application messages, typed caiwuApply at construction.
 */
package com.torvinor.bauhinia.db.message

/**
 * @Description: 制单消息
 *
 */
open class EBExpenseBills : Text.MsgBodyBean.ExtrasBean() {
    val applyId: String = ""
    var stats: Int = 0
    val area: String = ""
    val inUserName: String = ""
    val link: String = ""
    val title: String = ""
    val areaId: String = ""
    val inUserId: String = ""
    val content: String = ""
    val money: String = ""
    /**
     * Defaults to a dash placeholder, unlike the other string fields.
     */
    var statsName: String = "--"

    init {
        this.type = "caiwuApply"
    }
}
