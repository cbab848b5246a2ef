package keyboard

/** Told by the chat input which of its states the user picked. */
interface InputStateListener {
    fun onInputMethodSelected()
    fun onVoiceSelected()
    fun onExpressionSelected()
    fun onMoreSelected()
    fun onBlankSelected()
}
