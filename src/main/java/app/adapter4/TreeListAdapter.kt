/*
 * Renders one indented, expandable tree row per node, with a check icon, an optional select-all
 * control for nested parents, and expand/collapse text and icon. bindItem sets visibility and
 * enabled state from the config read through the ListenerRegistry. convertBinding attaches the
 * toggle handlers for check, select-all and expand. Indentation and expand controls apply only to
 * tree types where TreeSelectTypes reports parents as selectable. The expand and indent methods
 * are open for VisibleTreeListAdapter, and bindItem checks for that subclass when enabling the
 * select-all controls.
 */
package app.adapter4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.databinding.TreeItemBinding
import app.multitype.ViewBindingAdapter
import app.android.util.DensityUtils
import app.viewholder.BindingViewHolder
import tree.selection.TreeSelectConfig2
import tree.selection.TreeSelectTypes
import tree.selection.isIndependentParentSelectionEnabled
import treeselect.TreeOperator
import ui.treeselect.TreeNode

open class TreeListAdapter<T : TreeNode<T>> private constructor(
    private val delegate: ListenerRegistry<T>
) : ViewBindingAdapter<TreeItemBinding, T>(), ItemListenerHost<T> by delegate, SelectableBinder<T> {

    constructor() : this(ListenerRegistry())

    val config: TreeSelectConfig2?
        get() = delegate.getConfig()

    override fun onViewHolderCreated(holder: BindingViewHolder<TreeItemBinding>) {
        super.onViewHolderCreated(holder)
        /** 事件分发 **/
        config?.onViewHolderCreated?.invoke(this, holder)

    }

    override fun bindItem(binding: TreeItemBinding, item: T) {
        with(binding) {
            bindName(item, tvName)
            bindClosedStore(item, tvClosedStore)
            val config = this@TreeListAdapter.config
            // A null config counts as independent parent selection being off.
            val isIndependent = config?.isIndependentParentSelectionEnabled() == true
            // 复选框
            bindCheckIcon(config, item, ivCheck)
            bindEnabled(config, item, ivCheck)
            bindEnabled(config, item, tvName)
            // 全选框
            val isVisibleChild = isIndependent && item.level > 1
                    && item.hasChildren && hasDisplayableChildren(item)
            // A type check on this adapter changes how the select-all controls are enabled, so it
            // depends on the subclass hierarchy.
            val visibleTreeListAdapter = isIndependent && this@TreeListAdapter is VisibleTreeListAdapter<*>
            if (visibleTreeListAdapter) {
                // In the visible subclass, select-all is enabled unless config.isSelectAllArea is
                // true, whatever the item; a null config leaves it enabled.
                val isSelectAllArea = config?.isSelectAllArea != true
                ivSelectAll.isEnabled = isSelectAllArea
                tvSelectAll.isEnabled = isSelectAllArea
            } else {
                bindEnabled(config, item, ivSelectAll)
                bindEnabled(config, item, tvSelectAll)
            }
            // 全选区域：仅子级的父项显示
            ivSelectAll.visibility = if (isVisibleChild) View.VISIBLE else View.GONE
            tvSelectAll.visibility = if (isVisibleChild) View.VISIBLE else View.GONE
            // Any state other than 1 or 2 passes false for both flags. The icon is drawn disabled
            // only for a disabled item outside the visible subclass, whose enabling is set above.
            if (isVisibleChild) {
                // 1 为全选，2 为部分选中
                val state = TreeOperator.getCheckState(listOf(item))
                SelectableBinder.bindCheckedIcon(
                    config,
                    ivSelectAll,
                    state == 1,
                    state == 2,
                    item.isDisable && !visibleTreeListAdapter
                )
            }
            // 缩进与展开
            if (TreeSelectTypes.isParentSelectable(config?.treeSelectType)) {
                // The safe cast skips the indent when the check icon's layout params do not carry
                // margins.
                val layoutParams = (ivCheck.layoutParams as? ViewGroup.MarginLayoutParams)
                layoutParams?.let {
                    val indentWidth = indentWidth(ivCheck.context, item)
                    // Subtracting the icon's start padding lines its content up with the indent;
                    // for example, level 3 gives 40 dp of indent, minus that padding.
                    it.marginStart = indentWidth - ivCheck.paddingStart
                    // Reassigning the params makes the view lay out again with the new margin.
                    ivCheck.layoutParams = it
                }
                bindExpandText(item, tvExpand)
                bindExpandIcon(item, ivExpand)
            }
        }
    }

    /**
     * The icon is shown only when the node has displayable children and the config supplies an
     * icon. With no config, the view is left untouched.
     */
    open fun bindExpandIcon(item: T, ivExpand: ImageView) {
        val config = config ?: return
        val expandIcon = config.expandCollapseIconResId
        val visibility: Int
        // expandIcon is an image resource. The icon is rotated 180 degrees while
        // expanded.
        if (item.hasChildren && hasDisplayableChildren(item) && expandIcon != null) {
            ivExpand.setImageResource(expandIcon)
            ivExpand.rotation = if (item.isExpand) 180f else 0f
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        ivExpand.visibility = visibility
    }

    /**
     * With no config, the method returns without changing the view. Otherwise the text is hidden
     * unless there are displayable children and both texts are set.
     */
    open fun bindExpandText(item: T, tvExpand: TextView) {
        val config = config ?: return
        // Hidden unless both expandText and collapseText are set.
        var visibility = View.GONE
        if (item.hasChildren && hasDisplayableChildren(item)) {
            val expandText = config.expandText
            val collapseText = config.collapseText
            if (expandText != null && collapseText != null) {
                // 收缩时显示 expandText ，展开时显示 collapseText
                tvExpand.text = if (item.isExpand) collapseText else expandText
                visibility = View.VISIBLE
            }
        }
        tvExpand.visibility = visibility
    }

    /**
     * Each level below the top adds 20 dp: level 1 gets 0, and level 3 gets 40 dp converted to
     * pixels.
     */
    open fun indentWidth(context: Context, item: T): Int {
        return (item.level - 1) * DensityUtils.dpToPx(context, 20f)
    }

    // 隐藏已关闭门店时，子项全部关闭则视为无子项
    fun hasDisplayableChildren(item: T): Boolean {
        // Applies only with independent parent selection on and closed stores hidden. A null child
        // list counts as empty, so that node reports no displayable children. Otherwise true is
        // returned even for a childless node, which is why callers also check hasChildren.
        if (config?.isIndependentParentSelectionEnabled() == true
            && config?.isClosedStoreVisible == false
        ) {
            val children = item.children ?: emptyList()
            if (children.none { !it.isClosed }) {
                return false
            }
        }
        return true
    }

    override fun convertBinding(holder: BindingViewHolder<TreeItemBinding>, item: T) {
        super.convertBinding(holder, item)
        bindToggleCheck(this, holder, holder.binding.tvName)
        bindToggleCheck(this, holder, holder.binding.ivCheck)
        // Select-all handlers are attached even when bindItem hides those controls.
        bindToggleSelectAll(this, holder, holder.binding.ivSelectAll)
        bindToggleSelectAll(this, holder, holder.binding.tvSelectAll)
        // 展开区域点击
        if (TreeSelectTypes.isParentSelectable(config?.treeSelectType)) {
            // Attached under the same condition that bindItem uses to bind the expand controls.
            bindToggleExpand(this, holder, holder.binding.tvExpand)
            bindToggleExpand(this, holder, holder.binding.ivExpand)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TreeItemBinding {
        return TreeItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TreeItemBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        /** 事件分发 **/
        config?.onBindViewHolder?.invoke(
            this, holder, position
        )
    }


}
