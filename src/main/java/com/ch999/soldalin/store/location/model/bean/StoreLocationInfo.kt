/*
 * Serializable area record holding a name, an address and coordinates kept as strings.
 */
package com.ch999.soldalin.store.location.model.bean

import java.io.Serializable

data class StoreLocationInfo(
    val areaId: String? = null,
    val areaName: String? = null,
    val companyAddress: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val location: String? = null
) : Serializable {
    private var departType : Int? = null

    /**
     * True only when departType is 2; a null departType gives false.
     */
    fun isStore(): Boolean {
        return departType != null && departType == 2
    }

}
