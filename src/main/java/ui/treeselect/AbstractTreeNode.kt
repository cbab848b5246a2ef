/*
 * Holds node state for TreeNode, with checked and half-checked folded into one checkType so that
 * both flags are never true together. Of the stored fields, only children and checkType lack
 * @Transient and survive Java serialization.
 */
package ui.treeselect

abstract class AbstractTreeNode<Self : AbstractTreeNode<Self>> : TreeNode<Self> {
    @Transient
    override var level: Int = 0

    @Transient
    override var parent: Self? = null

    override var children: List<Self>? = null

    @Transient
    override var hideView: Boolean = false

    /**
     * Writing false sets checkType to 0, which also clears a half-checked state. Writing
     * isIndeterminate = false likewise unchecks a checked node.
     */
    override var isChecked: Boolean
        get() = checkType == 1
        set(value) {
            checkType = if (value) 1 else 0
        }

    // 0: 未选中, 1: 选中, 2: 半选
    var checkType: Int = 0

    @Transient
    override var isDisable: Boolean = false

    @Transient
    override var isActivated = false

    @Transient
    override var isSelectAllArea: Boolean = false

    override var isIndeterminate: Boolean
        get() = checkType == 2
        set(value) {
            checkType = if (value) 2 else 0
        }

    @Transient
    override var isExpand: Boolean = false

    @Transient
    override var isClosed: Boolean = false
    @Transient
    override var isClosedStoreVisible: Boolean = false

}
