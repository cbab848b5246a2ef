/*
 * Describes a tree of platform options for a wheel dialog, and returns its children as the
 * DialogWheelData child list so that nested levels can be walked.
 */
package com.soldalin.menu.bean

import com.ch999.soldalin.base.bean.DialogWheelData

class PlatformData(
    val children: List<PlatformData>,
    val id: Int,
    val isOpen: Boolean,
    override val label: String,
    val pid: Int,
    val rank: Int,
    override val value: String,
    override val select: Boolean
) : DialogWheelData {
    override val child: List<DialogWheelData>
        get() = children
}
