/*
 * Pairs a face token with its settings; faceConfig takes FaceConfigFata's defaults when not
 * passed.
 */
package com.ch999.soldalin.face.model.data

data class FaceTokenConfigData(
    val faceToken: String?,
    val faceConfig: FaceConfigFata? = FaceConfigFata()
)
