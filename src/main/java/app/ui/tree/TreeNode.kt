package app.ui.tree

interface TreeNode<Self : TreeNode<Self>> {
    val name: CharSequence?
    val children: List<Self>?

    /**
     * The parent node of this node.
     */
    var parent: Self?

    /**
     * True if this node is currently selected, False otherwise.
     */
    var selected: Boolean
    var indeterminate: Boolean

    /**
     * True if this node is expanded, False otherwise.
     */
    var expand: Boolean

    var expandAll: Boolean

    var currentItem: Boolean

    /**
     * The level of this node.
     */
    var level: Int

    /**
     * The number of selected direct children.
     */
    val selectedChildrenCount: Int
        get() = children?.count { it.selected } ?: 0


    /**
     * Null children and an empty list both count as no children.
     */
    val hasChildren: Boolean
        get() = childrenCount > 0

    /**
     * Number of direct children, 0 if there are none.
     */
    val childrenCount: Int
        get() = children?.size ?: 0

    /**
     * An explicit choice replaces any partial state, so indeterminate is always false afterwards.
     */
    fun setSelectedAndClearIndeterminate(selected: Boolean) {
        this.selected = selected
        indeterminate = false
    }
}
