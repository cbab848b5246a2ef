/*
 * One selectable option with label, integer value and mutable selection flag.
 */
package com.ch999.lib.visit.model

data class VisitDrawerItem(val label: String? = null, val value: Int,var isSelect:Boolean = false)
