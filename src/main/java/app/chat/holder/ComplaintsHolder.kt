/*
 * Holds the complaint container frame and a binding attached to its nested complaint layout. Both
 * are resolved once in the constructor, so each rebind of the row reuses them.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import app.layout.ComplaintsBinding
import app.resources.viewids.ViewIds

class ComplaintsHolder(itemView: View) : BaseMessageHolder(itemView) {
    var complaintsLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_complaints) // 投诉布局
    val complaintsBinding: ComplaintsBinding = ComplaintsBinding.bind(itemView.findViewById(ViewIds.layout_complaints)) // 投诉界面
}
