package com.ch999.lib.visit.model

/**
 * A single named label with a mutable selected flag, unselected by default.
 */
data class LabelBean(
    var labelName: String? = null,
    var selected : Boolean = false,
)
