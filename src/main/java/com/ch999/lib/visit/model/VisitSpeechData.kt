/*
 * Wraps a script list that may be null, so callers must check it.
 */
package com.ch999.lib.visit.model

data class VisitSpeechData(
    val scriptList: List<VisitSpeechBean>?
)
