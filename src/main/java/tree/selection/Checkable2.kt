package tree.selection

/**
 * Tri-state check flag, where null means no value has been set.
 */
interface Checkable2 {
    /**
     * Whether this object is checked.
     *
     * @return `true` if checked, `false` if not, `null` if unset
     */
    fun isChecked(): Boolean?
}
