package app.user.adapter

import com.ch999.soldalin.R
import com.ch999.soldalin.user.bean.ShortcutItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The shortcut settings list: the two section headers (types 0 and 1) and the added (2) and
 * addable (3) shortcuts. In edit mode each shortcut row shows its drag handle.
 */
class ShortcutAdapter(data: MutableList<ShortcutItem>) :
    BaseMultiItemQuickAdapter<ShortcutItem, BaseViewHolder>(data) {

    private var editMode = false

    init {
        addItemType(ShortcutItem.SHORTCUT_TYPE_TITLE_ALREADY_ADD, R.layout.shortcut_title)
        addItemType(ShortcutItem.SHORTCUT_TYPE_TITLE_CAN_ADD, R.layout.shortcut_title)
        addItemType(ShortcutItem.SHORTCUT_TYPE_ALREADY_ADD, R.layout.shortcut_item)
        addItemType(ShortcutItem.SHORTCUT_TYPE_CAN_ALREADY, R.layout.shortcut_item)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun convert(holder: BaseViewHolder, item: ShortcutItem) {
        if (item.type == ShortcutItem.SHORTCUT_TYPE_TITLE_ALREADY_ADD || item.type == ShortcutItem.SHORTCUT_TYPE_TITLE_CAN_ADD) {
            holder.setText(R.id.shortcutTitle, item.name)
            holder.setText(R.id.shortcutTips, item.tips)
        } else {
            holder.setImageResource(R.id.shortcutIcon, item.iconRes)
            holder.setText(R.id.shortcutName, item.name)
            holder.setGone(R.id.shortcutDrag, !editMode)
        }
    }
}
