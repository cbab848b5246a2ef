/*
 * Extras bean for complaint messages, typed complaints. Status, statusName and link stay mutable
 * while the remaining fields are read-only.
 */
package com.torvinor.bauhinia.db.message

/**
 * @Description: 投诉消息
 *
 */
open class EBComplaints : Text.MsgBodyBean.ExtrasBean() {

    val title: String = ""
    val content: String = ""
    val number: String = ""
    var statusName: String = ""
    var status: Int = 0
    val subject: String = ""
    val level: String = ""
    val remark: String = ""
    var link: String = ""
    init {
        this.type = "complaints"
    }
}
