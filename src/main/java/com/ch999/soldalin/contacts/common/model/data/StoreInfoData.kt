/*
 * Titled store info group; neither field has a default, but both accept null.
 */
package com.ch999.soldalin.contacts.common.model.data

data class StoreInfoData(
    val title: String?,
    val item: List<StoreInfoItemData>?
)
