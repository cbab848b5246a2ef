/*
 * Reply to an image match upload: a success flag and an optional message.
 */
package com.ch999.soldalin.face.model.data

data class MatchImageResultData(
    val success: Boolean,
    val message: String?
)
