/*
 * Keeps the link frame and an image-with-caption binding bound to the nested link layout. Both are
 * resolved once, when the row holder is constructed.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import app.layout.ImageCaptionBinding
import app.resources.viewids.ViewIds

class LinkHolder(itemView: View) : BaseMessageHolder(itemView) {
    var linkLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_link) // 卡片布局
    val linkBinding: ImageCaptionBinding = ImageCaptionBinding.bind(itemView.findViewById(ViewIds.layout_link)) // 卡片界面
}
