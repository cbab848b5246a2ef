/*
 * Serializable device entry for a multi-item list adapter, carrying choose, outfield and online
 * flags besides name, identity and id.
 */
package com.ch999.device.cut.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class LannoTecWayBean(var choose: Boolean = false,
                          var deviceIdentity: String? = null,
                          var deviceName: String? = null,
                          var id: Int = 0,
                          var online: Boolean = false,
                          var type: Int = 1,
                          var outfield:Boolean = false
) : MultiItemEntity, Serializable {
    /**
     * The adapter's item kind is read from type on each access, so it defaults to 1.
     */
    override val itemType: Int get() {
        return type
    }
}
