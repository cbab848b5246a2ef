package decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * 在线性 LayoutManager 列表项间隔
 */
open class LinearSpacingDecoration(size: Int, layoutManagerOrientation: Int = RecyclerView.VERTICAL, includeFirst: Boolean = false) : ListSpacingDecoration(size, layoutManagerOrientation,
        includeFirst)
