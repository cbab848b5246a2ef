/*
 * Extends the library's falsify header so each onMoving pass also reports its offset to an
 * optional listener.
 */
package com.soldalin.contact.widget

import android.content.Context

import com.scwang.smartrefresh.layout.header.FalsifyHeader

class CustomFalsifyHeader(context: Context) : FalsifyHeader(context) {
    // 偏移量监听器：第一个参数固定为 0，第二个是当前偏移量
    var listener: OnOffsetListener? = null

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

        super.onMoving(isDragging, percent, offset, height, maxDragHeight)

        // Runs after the superclass handling; with no listener set, the offset is simply dropped.
        listener?.onOffset(0, offset)
    }

    interface OnOffsetListener {
        fun onOffset(type: Int, offset: Int)
    }
}
