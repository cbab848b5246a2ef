/*
 * Liveness settings: the number of actions (default 1) and whether colour liveness is on (default
 * false).
 */
package com.ch999.soldalin.face.model.data

data class FaceConfigFata(
    val actionNum: Int = 1,
    val colorLive: Boolean = false
)
