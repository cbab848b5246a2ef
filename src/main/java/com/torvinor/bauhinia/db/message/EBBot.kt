/*
 * Extras bean for bot replies, holding content, image links, an action string, and the feedback
 * state that IMAIMessageBinder reads and writes.
 */
package com.torvinor.bauhinia.db.message

import com.ch999.im.imui.model.IMWelcomeInfoBean

class EBBot : Text.MsgBodyBean.ExtrasBean() {

    var content: String? = null
    var image: String? = null
    var image_m_link: String? = null
    var image_pc_link: String? = null
    var action: String? = null

    /**
     * Private, and exposed read-only through isTextAnswer; only setTextAnswer changes it.
     */
    private var is_text_answer: Int = 0

    /**
     * Transient: Gson skips it, so it lives only in memory.
     */
    @Transient
    var isShouldShowResolvedState: Boolean = false
    /**
     * 0 means no choice yet; the binder only ever sets STATE_RESOLVED or STATE_UNRESOLVED.
     */
    @Transient
    var resolvedState: Int = 0
    var resolved_id: Int = 0

    fun setTextAnswer(i: Int) {
        this.is_text_answer = i
    }

    val isTextAnswer: Int get() = is_text_answer

    class ActionBean : EBRebotTransmissibleData {
        var type: String? = null
        var actionType: Int? = null
        var subType: String? = null
        var text: String? = null
        var id: String? = null
        var ppid: String? = null
        var pcUrl: String? = null
        var mUrl: String? = null
        /**
         * Also transient, so it is never sent or parsed.
         */
        @Transient
        var question: IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean? = null

        override var dataId: String? = null

        override var layer: String? = null

        override var messageScene: String? = null

        override var messageType: String? = null
        var productOrderType: String? = null
    }
    companion object {
        const val STATE_RESOLVED: Int = 1
        const val STATE_UNRESOLVED: Int = 2
    }
}
