/*
 * Shared base for the chat info row binders. Subclasses call applyItemBackground and
 * bindClickListener from bindItem, and each helper acts only when the item implements the matching
 * interface.
 */
package app.chat.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.PositionAware
import app.multitype.ViewBindingItemProvider
import app.android.util.DensityUtils
import com.ch999.imoa.chat.common.model.data.item.ClickableItem
import widget.drawable.ShapeFactory

abstract class ChatInfoBaseBinder<VB : androidx.viewbinding.ViewBinding, T : Any>(
    itemDataClass: Class<T>,
    onCreateViewBinding: ((LayoutInflater, ViewGroup, Boolean) -> VB)
) : ViewBindingItemProvider<VB, T>(itemDataClass, onCreateViewBinding) {
    protected fun applyItemBackground(view: View?, data: Any?) {
        view ?: return
        // Items that are not PositionAware leave the view's current background untouched;
        // position-aware items get a white shape with 12dp corners, shaped by their first and last
        // flags.
        if (data is PositionAware) {
            view.background = ShapeFactory.createSegmentDrawable(
                isFirst = data.isFirst,
                isLast = data.isLast,
                cornerRadius = DensityUtils.dpToPxF(12),
                solidColor = android.graphics.Color.WHITE
            )
        }
    }

    protected fun bindClickListener(view: View?, data: Any?) {
        view ?: return
        if (data is ClickableItem) {
            view.setOnClickListener { v -> onItemClick(data, v) }
        }
    }

    /**
     * This is reached only from bindClickListener, so the cast holds; a null onClickListener makes
     * the tap do nothing.
     */
    private fun onItemClick(data: Any?, view: View) {
        (data as ClickableItem).onClickListener?.onClick(view)
    }
}
