package com.ch999.im.imui.model

/**
 * The customer-service welcome info for a chat: whether the user waits in the queue or is served
 * by an agent, the self-service entries and the suggested questions.
 */
class IMWelcomeInfoBean {
    var isWaitKefu: Boolean = false
    var isJoinedKefu: Boolean = false
    var functionConfigs: List<FunctionConfigsBean>? = null
    var questions: QuestionsBean? = null

    /** One self-service entry: its title, icon, the link it opens and its kind (1 link, 2 self-service). */
    class FunctionConfigsBean {
        var configType: Int = 0
        var title: String? = null
        var icon: String? = null
        var link: String? = null
    }

    class QuestionsBean {
        var title: String? = null
        var questionItems: List<QuestionItemsBean>? = null

        /** One suggested question: its id and text. */
        class QuestionItemsBean {
            var id: String? = null
            var question: String? = null
        }
    }
}
