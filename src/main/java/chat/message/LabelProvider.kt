package chat.message

/**
 * Holds one text label that callers set and later read back.
 */
interface LabelProvider {
    fun setLabel(label: String)
    fun getLabel(): String
}
