/*
 * Implements the target-name prefix rules with two prefixes, "n_" for private conversations and
 * "n_staff_" for the rest, using private helpers that add or remove one prefix at a time.
 */
package app.chat.common

object TargetNameResolver : TargetNamePrefixer {
    /**
     * A null or empty value becomes the bare prefix; an already prefixed value is returned
     * unchanged, so repeated calls do not stack prefixes.
     */
    private fun ensurePrefix(value: String?, prefix: String): String = when {
        value.isNullOrEmpty() -> prefix
        !value.startsWith(prefix) -> "$prefix$value"
        else -> value
    }

    /**
     * Also true for "n_staff_" names, because they begin with "n_".
     */
    fun hasNPrefix(value: String?): Boolean = value != null && value.startsWith("n_")

    private fun stripPrefix(value: String?, prefix: String): String = when {
        value.isNullOrEmpty() -> ""
        value.startsWith(prefix) -> value.substring(prefix.length)
        else -> value
    }

    override fun ensureTargetNamePrefix(targetName: String?, conversationType: Int?): String {
        // private conversations use "n_", all others "n_staff_"
        val prefix = if (ConversationTypes.isPrivate(conversationType)) "n_" else "n_staff_"
        return ensurePrefix(targetName, prefix)
    }

    /**
     * Order matters: "n_staff_bob" loses "n_staff_" and yields "bob"; stripping "n_" first would
     * leave "staff_bob".
     */
    override fun stripTargetNamePrefix(targetName: String?): String {
        val withoutStaffPrefix = stripPrefix(targetName, "n_staff_")
        return stripPrefix(withoutStaffPrefix, "n_")
    }

    /**
     * Both names are normalized with the same null conversation type, so a bare name equals its
     * form carrying that prefix, and two null or empty names compare equal.
     */
    override fun isSameTarget(first: String?, second: String?): Boolean {
        val normalizedFirst = ensureTargetNamePrefix(first)
        val normalizedSecond = ensureTargetNamePrefix(second)
        return normalizedFirst == normalizedSecond
    }
}
