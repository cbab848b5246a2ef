/*
 * Plain text extra typed "text"; labels default to null and is_ai_search to 0.
 */
package com.torvinor.bauhinia.db.message

class EBText(content: String?) : Text.MsgBodyBean.ExtrasBean() {
    var content: String? = null

    var label: String? = null
    var label_id: String? = null

    var is_ai_search: Int = 0

    init {
        type = "text"
        // Runs after the null initializer above, so content holds the constructor argument.
        this.content = content
    }
}
