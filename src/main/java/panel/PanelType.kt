package panel

/** The panel the chat's keyboard panel shows below the input bar. */
enum class PanelType {
    NONE,
    INPUT_MOTHOD,
    VOICE,
    EXPRESSION,
    MORE,
    COMMON_WORD,
    BLANK
}
