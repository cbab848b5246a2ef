package logview

/** One entry of the log viewer: a line that starts with its time, with the lines that follow it appended. */
class LogEntry(text: CharSequence) {
    val text = StringBuilder(text)
}
