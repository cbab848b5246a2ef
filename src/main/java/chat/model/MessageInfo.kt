package chat.model

/**
 * One entry of a log list (LogView, LogListAdapter): who, when, what, with its state label,
 * importance flag, highlighted mark, attachment links and an optional link.
 */
interface MessageInfo {
    val userName: CharSequence?
    val time: CharSequence?
    val content: CharSequence?
    val state: CharSequence?
    val mark: String?
    val isImportant: Boolean
    val attachments: List<CharSequence>?
    val link: String?
}
