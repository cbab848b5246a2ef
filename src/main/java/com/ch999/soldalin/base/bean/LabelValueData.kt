/*
 * Immutable pair of a nullable label and value, compared by content.
 */
package com.ch999.soldalin.base.bean

data class LabelValueData(val label: String?, val value: String?){

}
