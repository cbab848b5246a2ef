package app.adapter3

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ActionFrameBinding
import app.multitype.ViewBindingAdapter
import app.util5.ColorUtils
import app.android.util.DensityUtils
import home.res.ColorIds
import com.soldalin.home.todolist.model.data.TodoListTypeItemData

/**
 * Binds one filter button per to-do list type, and the selected flag drives every style choice. A
 * selected type gets bold text, the selected text and background colors, and setSize with 1dp and
 * the selected text color. An unselected type gets the default typeface, the normal colors, and
 * setSize with 0 and the normal background color.
 */
class TodoListTypeAdapter : ViewBindingAdapter<ActionFrameBinding, TodoListTypeItemData>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ActionFrameBinding {
        return ActionFrameBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ActionFrameBinding, item: TodoListTypeItemData) {
        val button = binding.actionButton
        // A null name shows as empty text instead of the literal "null".
        button.text = item.name ?: ""
        button.typeface = if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        button.setTextColor(
            ColorUtils.getColor(
                button.context,
                if (item.selected) ColorIds.selected_text else ColorIds.normal_text
            )
        )
        button.setBackgroundColor(
            ColorUtils.getColor(
                button.context,
                if (item.selected) ColorIds.selected_background else ColorIds.normal_background
            )
        )
        button.setSize(
            if (item.selected) DensityUtils.dp(1) else 0,
            ColorUtils.getColor(
                button.context,
                if (item.selected) ColorIds.selected_text else ColorIds.normal_background
            )
        )
    }
}
