/*
 * Concrete tree node with a name and a code, optionally given its children at construction.
 */
package ui.treeselect

open class SimpleTreeNode(
    override val name: String?,
    override val code: String?,
    children: List<SimpleTreeNode>? = null
) : AbstractTreeNode<SimpleTreeNode>() {

    init {
        this.children = children
    }

    /**
     * Copies name, code and the check, activation, area, expand and closed flags. It does not copy
     * children, parent, level, hideView or isDisable. checkType is assigned last, so it alone
     * decides the copied checked or half-checked state.
     */
    override fun copy(): SimpleTreeNode {
        return SimpleTreeNode(
            name,
            code,
        ).also {
            it.isChecked = isChecked
            it.isActivated = isActivated
            it.isIndeterminate = isIndeterminate
            it.checkType = checkType
            it.isSelectAllArea = isSelectAllArea
            it.isExpand = isExpand
            it.isClosed = isClosed
            it.isClosedStoreVisible = isClosedStoreVisible
        }
    }
}
