package keyboard

/** What the chat input shows below its text box: nothing, the soft keyboard, voice, or one of the panels. */
enum class InputState {
    NONE,
    INPUT_MOTHOD,
    VOICE,
    EXPRESSION,
    MORE,
    COMMON_WORD,
    BLANK
}
