/*
 * One store info row whose actionStatus matches one of the two action constants below.
 */
package com.ch999.soldalin.contacts.common.model.data

data class StoreInfoItemData(
    val title: String?,
    val content: String?,
    val actionStatus: Int?, //1、拨打电话；2、地图导航；
    val value: String?
) {
    companion object {
        const val ACTION_PHONE = 1
        const val ACTION_NAVIGATION = 2
    }
}
