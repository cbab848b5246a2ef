package tree.selection

/**
 * Null when this config is not a Checkable2; otherwise its isChecked value.
 */
val TreeSelectConfig2.isIndependentParentSelectionEnabled: Boolean?
    get() = ((this as? Checkable2)?.isChecked())
