package com.ch999.lib.visit.model

/**
 * Bundles level label entries with a list of tag strings; both lists are nullable.
 */
data class AddLabelData(
    val levelLabelList: MutableList<LevelLabelBean>? = null,
    val notAnswerTagList: MutableList<String>? = null
)
