package app.storage2

object NullStringChecker {
    /**
     * True only for the literal text "null", not for a null reference.
     */
    fun isNullString(str: String?) = "null" == str
}
