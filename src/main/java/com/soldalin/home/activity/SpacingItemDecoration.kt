/*
 * Gives every RecyclerView item a 5dp top offset and no offset on its other sides.
 */
package com.soldalin.home.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state) // 每项只设置上间距
        // Calls Rect.set(left, top, right, bottom).
        outRect[0, SizeUtils.dp2px(5f), 0] = 0
    }
}
