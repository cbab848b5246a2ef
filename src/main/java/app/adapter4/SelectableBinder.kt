/*
 * Shared binding helpers mixed into the item adapters. They copy a TreeNode's name, closed flag,
 * activated state, enabled state and check state onto views. They also attach click handlers that
 * map the holder's current position back to an item. Each click handler reads its listener from
 * the given ItemListenerHost when the click happens, so a listener set after binding still fires.
 * Implementers only supply getItem. The companion holds the static parts that need no adapter
 * instance.
 */
package app.adapter4

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tree.selection.TreeSelectConfig2
import tree.selection.isIndependentParentSelectionEnabled
import ui.treeselect.TreeNode

/**
 * 通用选择项 VH 绑定，供 MultiTypeItemAdapter 等复用。
 */
interface SelectableBinder<T : TreeNode<T>> {
    /**
     * A click is dropped when this returns null for the clicked position.
     */
    fun getItem(position: Int): T?

    fun bindName(item: T, tvName: TextView) {
        tvName.text = item.getDisplayName()
    }

    fun bindClosedStore(
        item: T,
        tvClosedStore: TextView
    ) {
        Companion.bindClosedStore(item, tvClosedStore)
    }

    fun bindActivated(
        item: T,
        view: View
    ) {
        view.isActivated = item.isActivated
    }


    private fun handleItemClick(
        holder: RecyclerView.ViewHolder,
        receiver: ItemListenerHost<T>
    ) {
        // The position is read when the click happens, not when the row is bound, so a recycled or
        // moved holder reports its current row. NO_POSITION, for example during a removal, drops
        // the click.
        val pos = holder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = getItem(pos) ?: return
        receiver.getItemClickListener()?.call(item, pos)
    }
    fun bindItemClick(
        receiver: ItemListenerHost<T>,
        holder: RecyclerView.ViewHolder
    ) {
        holder.itemView.setOnClickListener {
            handleItemClick(holder,receiver)
        }
    }


    private fun handleToggleCheck(
        holder: RecyclerView.ViewHolder,
        receiver: ItemListenerHost<T>
    ) {
        val pos = holder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = getItem(pos) ?: return
        receiver.getCheckListener()?.call(item=item, position=pos)
    }
    fun bindToggleCheck(
        receiver: ItemListenerHost<T>,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        view.setOnClickListener {
            handleToggleCheck(holder,receiver)
        }
    }

    /**
     * Uses the same lookup as handleItemClick but fires the expand listener. bindToggleSelectAll
     * below does the same for the select-all listener.
     */
    fun bindToggleExpand(
        receiver: ItemListenerHost<T>,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        view.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(pos) ?: return@setOnClickListener
            receiver.getExpandListener()?.call(item, pos)
        }
    }

    fun bindToggleSelectAll(
        receiver: ItemListenerHost<T>,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        view.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(pos) ?: return@setOnClickListener
            receiver.getSelectAllListener()?.call(item, pos)
        }
    }

    fun bindEnabled(
        config: TreeSelectConfig2?,
        item: T,
        view: View
    ) {
        // The view is disabled when the config marks a select-all area or when the node is
        // disabled. A null config counts as not select-all. For example, isSelectAllArea null and
        // isDisable false leave the view enabled.
        view.isEnabled = !(config?.isSelectAllArea == true) && !item.isDisable
    }

    fun bindCheckIcon(
        config: TreeSelectConfig2?,
        item: T,

        ivCheck: ImageView
    ) {
        // The partial state is shown only when independent parent selection is off or the config
        // is null, and the node is indeterminate. Under independent selection, an indeterminate
        // node shows as plain checked or unchecked.
        val partChecked = config?.isIndependentParentSelectionEnabled() != true && item.isIndeterminate
        bindCheckedIcon(config,ivCheck, item.isChecked, partChecked ,item.isDisable )
    }

    companion object {

        fun <T> bindClosedStore(
            item: T,
            tvClosedStore: TextView
        ) where T : TreeNode<T> {
            tvClosedStore.visibility =
                if (item.isClosed) View.VISIBLE else View.GONE
        }

        fun bindCheckedIcon(
            config: TreeSelectConfig2?,
            ic_checked_green: ImageView?,
            isChecked: Boolean,
            isPartChecked: Boolean,
            isDisable: Boolean = false
        ) {

            // A null config, null view or null uncheckResourceId leaves the current image untouched.
            if (config == null) return
            if (ic_checked_green == null) return

            val uncheckRes = config.uncheckResourceId ?: return
            var iconRes =uncheckRes
            // Select-all area or disabled wins over checked, and checked wins over partial. Each
            // missing field falls back to uncheckResourceId.
            if (config.isSelectAllArea == true||isDisable) {
                iconRes = config.disableResourceId ?: iconRes
            } else {
                if (isChecked) {
                    iconRes = config.checkedResourceId ?: iconRes
                } else if (isPartChecked) {
                    iconRes = config.indeterminateResourceId ?: iconRes
                }
            }

            // Example: a node that is both checked and indeterminate, with no checkedResourceId
            // set, shows uncheckResourceId rather than the indeterminate icon.
            ic_checked_green.setImageResource(iconRes)
        }
    }
}
