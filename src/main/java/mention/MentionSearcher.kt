package mention

/** The "@" mentions of a chat's input: names go in after a typed "@", and are read back out. */
interface MentionSearcher {
    /** Puts the names, each as "@name ", in place of the "@" typed at [searchStartPos]. */
    fun insertMentions(searchStartPos: Int, names: List<String>)

    /** The names mentioned in [text], in order. */
    fun parseMentionNames(text: String): List<String>
}
