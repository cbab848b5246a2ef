package app.todolist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.TitleActionBinding
import app.multitype.ViewBindingAdapter
import app.res.ColorIds
import app.res.ViewIds
import app.statistics2.StatisticsManager
import app.todolist.adapter.TodoListFloorHelper
import app.ui2.ColorUtils2
import app.util4.PageRouter
import app.util5.dpToPx
import app.util5.setTextOrHide
import com.soldalin.home.todolist.model.data.TodoListItemData
import widget.drawable.ShapeFactory

class TodoListItemAdapter(
    private val contentSingleLine: Boolean
) : app.multitype.ViewBindingAdapter<TitleActionBinding, TodoListItemData>() {

    companion object ItemBinder {

        fun bindItemView(
            itemView: View,
            item: TodoListItemData,
            contentSingleLine: Boolean
        ) {
            val titleView = itemView.findViewById<TextView>(
                ViewIds.tvTypeName
            )
            val contentView = itemView.findViewById<TextView>(
                ViewIds.tvContent
            )

            val fontColor = ColorUtils2.resolveColor(item.fontColor, ColorIds.accent)
            // Falls back to a light tint of the font color
            val badgeBackground = ColorUtils2.resolveBackground(item.background) {
                ColorUtils2.lighten(fontColor, 0.1f)
            }

            titleView.setTextOrHide(item.typeName)
            // Color and rounded background are applied only when setTextOrHide left the badge
            // shown, so a hidden badge is not restyled.
            if (titleView.isVisible) {
                titleView.setTextColor(fontColor)
                titleView.background = ShapeFactory.createRoundedDrawable(
                    4.dpToPx().toFloat(),
                    badgeBackground
                )
            }

            // Int.MAX_VALUE lifts the line limit when single-line mode is off.
            contentView.maxLines = if (contentSingleLine) 1 else Int.MAX_VALUE
            contentView.text = item.content

            // The listener is set again on every bind, so a recycled view never keeps the previous
            // item's link; a null or empty link makes the click do nothing.
            itemView.setOnClickListener { view ->
                item.redirectLink?.takeIf { it.isNotEmpty() }?.let {
                    app.util4.PageRouter.openUrl(view.context, it)
                    // A null content is logged as an empty string.
                    app.statistics2.StatisticsManager
                        .recordEvent("home-item-click", "", item.content.orEmpty())
                    TodoListFloorHelper.setExpandAll(true)
                }
            }
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TitleActionBinding {
        return TitleActionBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: TitleActionBinding, item: TodoListItemData) {
        ItemBinder.bindItemView(binding.root, item, contentSingleLine)
    }
}
