/*
 * Name and value pair for a popup choice; name, value and selection are all mutable.
 */
package com.ch999.lib.visit.model

data class VisitPopupData(var name: String, var value: String, var isSelect:Boolean = false)
