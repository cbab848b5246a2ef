package tree.selection

/**
 * Null when this config is not a Checkable2; otherwise its isChecked value.
 */
val TreeSelectConfig2.isIndependentParentSelectionEnabled: Boolean?
    get() = ((this as? Checkable2)?.isChecked())

/** Call form of the property above, as the adapters use it. */
@JvmName("independentParentSelectionEnabled")
fun TreeSelectConfig2.isIndependentParentSelectionEnabled(): Boolean? = isIndependentParentSelectionEnabled
