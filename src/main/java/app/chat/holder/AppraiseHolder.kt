/*
 * Caches a row's appraisal container frame and a view binding bound to the nested appraisal
 * layout. Both are looked up once, when the holder is built.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import app.layout.AppraiseBinding
import app.resources.viewids.ViewIds

class AppraiseHolder(itemView: View) : BaseMessageHolder(itemView) {
    var appraiseLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_appraise) // 新帮忙估价布局
    val appraiseBinding: AppraiseBinding = AppraiseBinding.bind(itemView.findViewById(ViewIds.layout_appraise)) // 新帮忙估价界面
}
