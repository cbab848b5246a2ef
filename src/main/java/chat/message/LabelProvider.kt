package chat.message

/**
 * Holds one text label that callers set and later read back; null means none.
 */
interface LabelProvider {
    fun setLabel(label: String?)
    fun getLabel(): String?
}
