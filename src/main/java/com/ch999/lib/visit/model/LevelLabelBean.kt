package com.ch999.lib.visit.model

/**
 * A numbered level with an optional name, a selection flag and a nullable label list.
 */
data class LevelLabelBean(
    val level: Int,
    val levelName: String? = null,
    var selected : Boolean = false,
    val labelList : MutableList<LabelBean>? = null
)
