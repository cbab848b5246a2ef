/*
 * Default mutable IMUserData. Its id, name and avatar are plain vars, and each is* property maps
 * to one IMUserData flag constant.
 */
package com.ch999.imoa.chat.common.model.data.user

import java.io.Serializable

open class SimpleIMUserData(
    override var id: String?,
    override var name: String?,
    override var avatar: String? = null
) : IMUserData, Serializable {

    /**
     * Java serialization skips this field, so businessType is null after a round trip. Tag is
     * kept, and flags with it.
     */
    @Transient
    override var businessType: Any? = null
    override var tag: String? = null

    override fun toString(): String {
        return "IMUserData(name=$name, id=$id)"
    }

    /**
     * These accessors hold no field of their own, and each one reads and writes only through
     * hasFlag and setFlag.
     */
    override var isSelected: Boolean
        get() = hasFlag(IMUserData.FLAG_IS_SELECTED)
        set(value) {
            setFlag(IMUserData.FLAG_IS_SELECTED, value)
        }
    override var isDefaultSelected: Boolean
        get() = hasFlag(IMUserData.FLAG_IS_DEFAULT_SELECTED)
        set(value) {
            setFlag(IMUserData.FLAG_IS_DEFAULT_SELECTED, value)
        }
    override var isAll: Boolean
        get() = hasFlag(IMUserData.FLAG_IS_ALL)
        set(value) {
            setFlag(IMUserData.FLAG_IS_ALL, value)
        }
    override var isAddIcon: Boolean
        get() = hasFlag(IMUserData.FLAG_IS_ADD)
        set(value) {
            setFlag(IMUserData.FLAG_IS_ADD, value)
        }
    override var isRemoveIcon: Boolean
        get() = hasFlag(IMUserData.FLAG_IS_REMOVE)
        set(value) {
            setFlag(IMUserData.FLAG_IS_REMOVE, value)
        }
}
