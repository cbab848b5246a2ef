/*
 * One contact field row, item type 2, with key, editable name and value, copy flag, length limit
 * and input type. It is Serializable, so it can be stored in a Bundle.
 */
package com.ch999.soldalin.contacts.detail.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ContactInfoData(
    val copy: Boolean,
    val key: String? = null,
    var name: String? = null,
    var value: String? = null,
    val limit: Int = 0,
    val inputType:Int = 0
) : MultiItemEntity, Serializable {
    override val itemType: Int get() {
        return 2
    }
}
