/*
 * Notice message extra with popup settings and sender details. The constructor sets only the popup
 * flag and the content. Every other field keeps its default until it is assigned.
 */
package com.torvinor.bauhinia.db.message

class EBNotice : Text.MsgBodyBean.ExtrasBean {

    var content: String? = null
    var extra_content: String? = null
    var need_popup = false
    var popup_style = 0
    var popup_tips: String? = null
    var action: String? = null
    var senderId: String? = null
    var sender: String? = null
    var showBackground: Boolean? = null

    constructor(need_popup: Boolean, content: String?) {
        type = "notice"
        this.need_popup = need_popup
        this.content = content
    }

}
