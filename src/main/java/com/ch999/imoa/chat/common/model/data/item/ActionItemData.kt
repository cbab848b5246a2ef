/*
 * Contract for an action entry with a name and an optional icon resource.
 */
package com.ch999.imoa.chat.common.model.data.item

interface ActionItemData {
    val iconResId: Int?
    val name: CharSequence
}
