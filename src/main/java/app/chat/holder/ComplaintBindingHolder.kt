/*
 * Binds a generated list-panel binding to the whole row view once, at construction.
 */
package app.chat.holder

import android.view.View
import app.layout.RecyclerPanelBinding

class ComplaintBindingHolder(itemView: View) : BaseMessageHolder(itemView) {
    val binding: RecyclerPanelBinding = RecyclerPanelBinding.bind(itemView) // 列表界面
}
