/*
 * Liveness image reply: a success flag plus the nullable image payload in result.
 */
package com.ch999.soldalin.face.model.data

data class LivenessImageResultData(
    val result: LivenessImageData?,
    val success: Boolean
)
