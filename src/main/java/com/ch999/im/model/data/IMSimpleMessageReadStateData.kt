/*
 * Immutable holder of the three read-state values. Because it is open, subclasses inherit a
 * toString that prints this class name.
 */
package com.ch999.im.model.data

open class IMSimpleMessageReadStateData(
    override val uuid: String?,
    override val readCount: Int,
    override val allRead: Boolean,
) : IMMessageReadStateData {
    override fun toString(): String {
        return "IMSimpleMessageReadStateData(uuid=$uuid, readCount=$readCount, allRead=$allRead)"
    }
}
