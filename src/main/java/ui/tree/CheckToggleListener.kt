package ui.tree

/**
 * Receives check toggles for tree nodes.
 *
 * @param T The type of tree node
 */
interface CheckToggleListener<T>:TreeDataSource<T> {

    /**
     * Called when a node's checked state is toggled.
     *
     * @param node The tree node whose checked state is changed
     */
    fun onToggleChecked(node: T,shouldAutoCancel:Boolean = true)
}
