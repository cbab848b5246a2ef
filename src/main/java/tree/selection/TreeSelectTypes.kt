/*
 * Classifies treeSelectType codes: 3 is multi-level and parent-selectable, 2 only multi-level, 1
 * only parent-selectable, and null is neither.
 */
package tree.selection

object TreeSelectTypes {
    fun isMultiLevelType(treeSelectType: Int?): Boolean =
        treeSelectType == 2 || treeSelectType == 3

    fun isNotMultiLevelType(treeSelectType: Int?): Boolean =
        !isMultiLevelType(treeSelectType)

    fun isParentSelectable(treeSelectType: Int?): Boolean =
        treeSelectType == 1 || treeSelectType == 3
}
