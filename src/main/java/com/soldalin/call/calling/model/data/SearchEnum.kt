/*
 * Pairs a key with a label; equality compares both values.
 */
package com.soldalin.call.calling.model.data

data class SearchEnum(val key:String,val label:String)
