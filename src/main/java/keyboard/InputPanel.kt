package keyboard

/**
 * The chat's input bar as the keyboard panel drives it: it reports the state the user picks and
 * the moves of its layout, and is told when the soft keyboard went away or the blank panel shows.
 */
interface InputPanel : PanelInterface {
    fun setOnInputStateChangedListener(listener: InputStateListener?)

    fun setOnLayoutAnimatorHandleListener(
        listener: ((current: InputState, before: InputState, fromY: Float, toY: Float, fromScrollY: Float, toScrollY: Float) -> Unit)?
    )

    fun onSuppressTouch()

    fun onKeyboardHidden()

    fun onBlankEntered()

    fun onBlankExited()
}
