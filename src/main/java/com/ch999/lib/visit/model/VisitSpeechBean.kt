/*
 * Serializable, so the speech dialog can pass lists of it through a Bundle.
 */
package com.ch999.lib.visit.model

import java.io.Serializable

data class VisitSpeechBean(
    val colorType: Int,
    val name: String? = null,
    val content: String? = null
) : Serializable
