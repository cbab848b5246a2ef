/*
 * Keeps the storage-list root frame and a barrier-info binding bound to the nested storage layout.
 * Both are resolved once, so rebinding a recycled row repeats no lookups.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import app.layout.BarrierInfoBinding
import app.resources.viewids.ViewIds

/**
 * @Desc    入库清单
 */

class StorageHolder(itemView: View) : BaseMessageHolder(itemView) {
    var storageLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_storage) // 入库清单根布局
    val storageBinding: BarrierInfoBinding = BarrierInfoBinding.bind(itemView.findViewById(ViewIds.layout_storage)) // 入库清单界面
}
