/*
 * Extras for a bot main menu entry, typed botMenu, with recommended questions kept out of
 * serialization.
 */
package com.torvinor.bauhinia.db.message

import com.ch999.im.imui.model.IMWelcomeInfoBean

/**
 * @Description: Bot主菜单的推荐问题
 *
 */
class EBBotMenu(val title: String?, val action: String?, val ppid: String?) : Text.MsgBodyBean.ExtrasBean() {
    @Transient
    var recommendQuestions: List<IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean>? = null

    init {
        this.type = "botMenu"
    }
}
