package app.chat.holder

import android.view.View
import app.layout.ConstraintImageBinding

/**
 * @Desc    图片 以及 文本说明 布局
 */
class BindingHolder(itemView: View) : BaseMessageHolder(itemView) {
    /**
     * Binds the whole item view, so its root must match ConstraintImageBinding.
     */
    val binding: ConstraintImageBinding = ConstraintImageBinding.bind(itemView) // 图片 以及 文本说明 布局
}
