/*
 * Wraps the list of drawer filter entries; that list may be null.
 */
package com.ch999.lib.visit.model

data class VisitDrawerData(val searchParamList: List<VisitDrawerBean>?)
