package app.todolist.ui

import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.TitleRowBinding
import app.res.AppDimens
import app.res.ColorIds
import app.style.BoldTextUtil
import app.util5.ColorUtils
import app.util5.getInt
import com.ch999.lib.view.textview.MediumBoldTextView
import com.google.android.material.tabs.TabLayout
import com.soldalin.home.todolist.model.data.TodoListTypeItemData
import widget.drawable.ShapeFactory

class TodoTypeBinder {

    companion object {
        fun bindType(
            binding: TitleRowBinding,
            data: TodoListTypeItemData?,
            isSelected: Boolean
        ) {
            // Null data returns at once, so the row keeps whatever it showed before.
            if (data == null) return
            binding.titleView.text = data.name
            TodoTypeBinder.applyTabStyle(binding.titleView, isSelected)
            TodoTypeBinder.setBadgeCount(binding.labelView, data.count.getInt())
        }

        fun setBadgeCount(view: TextView?, value: Int) {
            if (view == null) return
            // Zero or negative counts hide the badge; counts over 99 are capped in the text, so
            // 150 shows "99+" and 7 shows "7".
            view.isVisible = value > 0
            view.text = if (value > 99) "99+" else "$value"
        }

        fun applyTabStyle(tvName: MediumBoldTextView, isSelected: Boolean) {
            val context = tvName.context
            BoldTextUtil.applyTextViewMediumBold(tvName, isSelected)
            tvName.setTextColor(
                ColorUtils.getColor(
                    context, if (isSelected) ColorIds.accent else ColorIds.textNormal
                )
            )
            tvName.background = ShapeFactory.createRoundedDrawable(
                context.resources.getDimension(AppDimens.tabCornerRadius),
                ColorUtils.getColor(context, if (isSelected) ColorIds.accentBackground else ColorIds.backgroundNormal)
            )
        }

        fun resetTabMinWidth(tab: TabLayout.Tab) {
            // A zero minimum lets the tab shrink to its content width.
            tab.view.minimumWidth = 0
        }
    }

}
