/*
 * Minimal group value; tag holds the flags but is transient and outside equals and hashCode.
 */
package com.ch999.imoa.chat.common.model.data.group

import java.io.Serializable

data class SimpleIMGroupData(
    override val groupId: String?,
    override var groupName: String?,
) : IMGroupData, Serializable {
    @Transient
    override var tag: String? = null
}
