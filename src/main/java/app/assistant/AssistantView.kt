package app.assistant

/** What a speech recognizer reports: an error, the start of a new transcript, and its text so far. */
interface AssistantView {
    fun showError(error: String?)
    fun onClear()
    fun appendText(text: CharSequence)
}
