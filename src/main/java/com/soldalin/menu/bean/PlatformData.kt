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
    @Suppress("UNCHECKED_CAST")
    override fun getChild(): MutableList<DialogWheelData> {
        return children as MutableList<DialogWheelData>
    }
}
