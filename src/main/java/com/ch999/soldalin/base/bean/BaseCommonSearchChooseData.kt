/*
 * Contract for items that are displayed and matched in a searchable selection list.
 */
package com.ch999.soldalin.base.bean

interface BaseCommonSearchChooseData {
    val displayContent: String?

    val matchContent: String?

    val id: String?

    var selected: Boolean
}
