package com.ch999.imoa.chat.common.model.data.user

/**
 * All three fields are read-only and may be null.
 */
interface IMWorkerData {

    val workArea: String?
    val workDuty: String?
    val workLevel: String?
}
