/*
 * Wraps a single liveness image, held as a nullable String.
 */
package com.ch999.soldalin.face.model.data

data class LivenessImageData(
    val image: String?
)
