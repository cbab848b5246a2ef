/*
 * Defines a serializable, self-typed tree node: name for display, code for the result, parent and
 * children links, and view and selection flags. Counts and predicates are computed from children
 * on each read and are not stored.
 */
package ui.treeselect

import java.io.Serializable

interface TreeNode<Self : TreeNode<Self>> : Serializable {
    val name: String?

    /**
     * 用于最后结果的选择
     * 可以是ID
     */
    val code: String?


    fun copy(): Self? {
        // Nodes that do not override copy yield null.
        return null
    }
    /**
     * 用于显示
     */
    fun getDisplayName(): CharSequence? {
        // Defaults to name; match searches this text.
        return name
    }

    var level: Int

    /**
     * 父节点
     */
    var parent: Self?

    /**
     * 子节点，可空。
     */
    var children: List<Self>?

    val isTwoLevel: Boolean
        get() = level == 2

    val hasChildren: Boolean
        get() = childrenCount > 0

    /**
     * A null children list counts as zero, so hasChildren is then false.
     */
    val childrenCount: Int
        get() = children?.size ?: 0

    val hasVisibleChildren: Boolean
        get() = visibleChildrenCount > 0

    /**
     * Counts only children whose hideView is false; three children with one hidden gives 2.
     */
    val visibleChildrenCount: Int
        get() {
            var count = 0
            children?.let {
                for (child in it) {
                    if (!child.hideView) {
                        count++
                    }
                }
            }
            return count
        }

    /**
     * 其中有多少个子节点处于选择的状态
     */
    val checkedChildrenCount: Int
        get() {
            // Reads each child's isChecked, so half-checked children are not counted.
            var count = 0
            children?.let {
                for (child in it) {
                    if (child.isChecked) {
                        count++
                    }
                }
            }
            return count
        }

    /**
     * View 是否显示，先于数据进行隐藏
     */
    var hideView: Boolean

    /**
     * 是否选中了
     */
    var isChecked: Boolean

    /**
     * 是否启用？禁用？
     */
    var isDisable:Boolean

    var isActivated:Boolean

    /**
     * 是否在被选择的区域
     */
    var isSelectAllArea: Boolean

    /**
     * 由于子部分Item被选，但没被完意Item选择时，节点处于第三状态
     */
    var isIndeterminate: Boolean

    /**
     * 是否展开子项
     */
    var isExpand: Boolean

    val isClosed:Boolean
    var isClosedStoreVisible:Boolean

    /**
     * 已选中且 code 不为空
     */
    val isCollectable: Boolean
        get() = isChecked && !code.isNullOrEmpty()

    /**
     * Case-insensitive substring search of the display text; a null display name is searched as
     * empty text.
     */
    fun match(key: CharSequence): Boolean {
        return (getDisplayName()?.toString() ?: "").contains(key, true)
    }

    /**
     * 状态的复原
     */
    fun reset() {
        // Clears only these two flags; selection and expansion state stay as they are.
        isSelectAllArea = false
        isClosedStoreVisible = false
    }

}
