package com.ch999.sales.ai.common.model.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The QA detail answer names a question by questionId or, in older replies, by id. */
class AISalesAssistantQaQuestionDataTest {

    @Test
    fun questionIdIsReadFromEitherKey() {
        val gson = Gson()
        val byId = gson.fromJson("""{"id":"q7","title":"t","remainingSeconds":30}""", AISalesAssistantQaQuestionData::class.java)
        val byQuestionId = gson.fromJson("""{"questionId":"q8","remainingSeconds":0}""", AISalesAssistantQaQuestionData::class.java)
        assertEquals("q7", byId.questionId)
        assertEquals(30L, byId.remainingSeconds)
        assertEquals("q8", byQuestionId.questionId)
    }
}
