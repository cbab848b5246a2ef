/*
 * Holds optional inspection and main positions, both null by default; @Keep stops shrinkers
 * removing or renaming it.
 */
package com.qualador.opt.opensdk.model

import androidx.annotation.Keep

@Keep
data class Strategy(
    val inspectionPositions: List<Position>? = null,
    val mainPositions: Position? = null
)
