/*
 * Holds one practice question as sent by the server, plus local answering state. That state covers
 * typed text, displayed countdown, recording file, duration and upload result. It is marked
 * transient, so Gson leaves it out of serialization.
 */
package com.ch999.sales.ai.common.model.data

import com.ch999.upload.library.FileUploadResult
import java.io.File
import com.google.gson.annotations.SerializedName

data class AISalesAssistantQaQuestionData(
    @SerializedName(value = "questionId",alternate= ["id"])
    val questionId: String?,
    val title: String?,
    var remainingSeconds: Long,
    val score: String?,
    val answer: String?,
    val recordFileUrl: String?,

    val recordDuration: String?,
    var practiceRecordId: String?,
) {

    @Transient var ongoingAnswer: CharSequence? = null
    @Transient var displayRemainingSeconds: Long = 0
    /**
     * Starts at STATE_INIT and moves to STATE_ANSWERING or STATE_SUBMIT_SUCCESS as the caller sets
     * it.
     */
    @Transient var state: Int = STATE_INIT
        set(value) {
            field = value
        }
    @Transient var audioDuration: Long = 0
    @Transient var uploadResult: FileUploadResult? = null
    /**
     * 录音文件
     */
    @Transient var audioFile: File? = null

    /**
     * An empty answer in STATE_INIT hides the answer, and any other state shows it.
     */
    val isAnswerVisible: Boolean
        get() = state != STATE_INIT || !answer.isNullOrEmpty()

    companion object {
        const val STATE_INIT = 0
        const val STATE_ANSWERING = 1
        const val STATE_SUBMIT_SUCCESS = 2
    }
}
