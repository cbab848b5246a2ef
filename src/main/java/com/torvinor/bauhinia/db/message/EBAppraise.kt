/*
 * Extras bean for an evaluation message whose type is set to evaluateNews at construction.
 */
package com.torvinor.bauhinia.db.message

open class EBAppraise : Text.MsgBodyBean.ExtrasBean() {
    val link: String = ""
    val title: String = ""
    val level: String = ""
    val remark: String = ""
    val number: String = ""
    /**
     * Per-item scores; this starts as an empty mutable list and is never null.
     */
    val scoreList: MutableList<ScoreListBean> = java.util.ArrayList()
    var typeName: String = ""
    val content: String = ""

    init {
        this.type = "evaluateNews"
    }

    class ScoreListBean(
        val name: String = "",
        val score: Float = 0f
    )
}
