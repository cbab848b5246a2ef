/*
 * Keeps the expense-bill frame and a profile-header binding bound to the nested bill layout. The
 * row's inner views are reached through the binding's generated fields.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import app.layout.ProfileHeaderBinding
import app.resources.viewids.ViewIds

/**
 * 账单布局
 */

class ExpenseBillsHolder(itemView: View) : BaseMessageHolder(itemView) {
    var billsLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_expense_bills) // 费用账单主布局
    val billsBinding: ProfileHeaderBinding = ProfileHeaderBinding.bind(itemView.findViewById(ViewIds.layout_expense_bills)) // 费用账单界面
}
