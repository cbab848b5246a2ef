/*
 * Contract for a tree of values, since child holds further DialogWheelData nodes or null.
 */
package com.ch999.soldalin.base.bean

interface DialogWheelData {
    val label: String?
    val value: String?
    val select: Boolean
    val child: List<DialogWheelData>?
}
