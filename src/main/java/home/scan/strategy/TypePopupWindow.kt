/*
 * Popup that lists the bottom-sheet items in a vertical RecyclerView 105dp wide. Tapping a row
 * marks only that item as selected, then runs its onItemClick, which for a ScanAddOrderStrategy
 * switches the host's strategy.
 */
package home.scan.strategy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BottomSheetItem
import app.theme.ColorRes
import app.android.util.DensityUtils

class TypePopupWindow(
    private val context: Context,
    private val typeList: List<BottomSheetItem>
) : PopupWindow(context) {

    init {
        initView()
    }

    private fun initView() {
        // 设置点击外部可关闭
        isOutsideTouchable = true
        width = DensityUtils.dipToPx(105f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The background is transparent, so the RecyclerView's own popup background is what shows,
        // and with isOutsideTouchable a tap outside closes the popup.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recyclerView = RecyclerView(context).apply {
            setBackgroundResource(ColorRes.popupBackground)
            layoutManager = LinearLayoutManager(context)
            adapter = TypeListAdapter().apply {
                setList(typeList)
                setOnItemClickListener { _, _, position ->
                    typeList.forEachIndexed { index, item ->
                        item.isSelected = index == position
                    }
                    // getOrNull means a position outside the list just skips the callback.
                    typeList.getOrNull(position)?.onItemClick?.invoke()
                }
            }
        }
        contentView = recyclerView
    }
}
