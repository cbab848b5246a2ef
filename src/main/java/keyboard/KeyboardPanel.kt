package keyboard

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import panel.PanelType

/**
 * Ties the chat's input bar to the panels below it (expressions, more actions, common words,
 * blank) and to the soft keyboard: the state the input bar picks shows that panel and hides the
 * others, and the input bar's layout moves are applied to the panels and the message list.
 */
class KeyboardPanel {

    interface KeyboardListener {
        fun onSoftKeyBoardShow(height: Int)
        fun onSoftKeyBoardHide()
        fun onKeyboardLayoutFinish()
        fun onPanelTypeChanged(panelType: PanelType)
    }

    var keyboardListener: KeyboardListener? = null

    private var activity: Activity? = null
    private var chatView: View? = null
    private var listView: RecyclerView? = null
    private var scrollLayout: View? = null
    private var inputPanel: InputPanel? = null
    private val panels = LinkedHashMap<InputState, PanelInterface>()
    private var animationEnabled = true
    private var state = InputState.NONE

    fun attachActivity(activity: Activity) = apply { this.activity = activity }

    fun setChatView(view: View) = apply { chatView = view }

    fun setListView(view: RecyclerView) = apply { listView = view }

    fun setScrollLayout(view: View) = apply { scrollLayout = view }

    fun setExpressionPanel(panel: PanelInterface) = apply { panels[InputState.EXPRESSION] = panel }

    fun setMorePanel(panel: PanelInterface) = apply { panels[InputState.MORE] = panel }

    fun setWordsPanel(panel: PanelInterface) = apply { panels[InputState.COMMON_WORD] = panel }

    fun setBlankPanel(panel: PanelInterface) = apply { panels[InputState.BLANK] = panel }

    fun setHeightProvider(height: Int) = apply { setKeyboardHeight(height) }

    fun setKeyboardHeight(height: Int) {
        keyboardHeight = height
    }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    fun setInputPanel(panel: InputPanel) = apply {
        inputPanel = panel
        current = this
        panel.setOnInputStateChangedListener(object : InputStateListener {
            override fun onInputMethodSelected() = onState(InputState.INPUT_MOTHOD)
            override fun onVoiceSelected() = onState(InputState.VOICE)
            override fun onExpressionSelected() = onState(InputState.EXPRESSION)
            override fun onMoreSelected() = onState(InputState.MORE)
            override fun onBlankSelected() = onState(InputState.BLANK)
        })
        // The panels sit below the input bar in the layout, so showing one lifts the bar by its
        // height; the offsets the bar reports are not applied again.
        panel.setOnLayoutAnimatorHandleListener { now, _, _, _, _, _ ->
            showPanel(now)
            keyboardListener?.onKeyboardLayoutFinish()
        }
    }

    private fun onState(newState: InputState) {
        val wasKeyboard = state == InputState.INPUT_MOTHOD
        state = newState
        if (newState == InputState.INPUT_MOTHOD) keyboardListener?.onSoftKeyBoardShow(keyboardHeight)
        else if (wasKeyboard) keyboardListener?.onSoftKeyBoardHide()
        keyboardListener?.onPanelTypeChanged(PanelType.valueOf(newState.name))
    }

    private fun showPanel(shown: InputState) {
        panels.forEach { (key, panel) ->
            val view = panel as? View ?: return@forEach
            val visible = key == shown
            if (visible && view.visibility != View.VISIBLE && animationEnabled) {
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(150).start()
            }
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Moves the message list up by [offset] px (or back down), so its last row stays above the panels. */
    fun adjustScroll(up: Boolean, offset: Int) {
        scrollLayout?.translationY = if (up) -offset.toFloat() else 0f
    }

    fun hideKeyboard() {
        val focus = activity?.currentFocus ?: chatView ?: return
        (focus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focus.windowToken, 0)
        inputPanel?.onKeyboardHidden()
    }

    /** Closes whatever shows below the input bar: keyboard and panels. */
    fun hidePanel() {
        hideKeyboard()
        inputPanel?.reset()
        panels.values.forEach { it.reset() }
        state = InputState.NONE
    }

    /** Message multi-select: the input bar gives way to the blank panel (its forward bar). */
    fun enterSelectMode() {
        hideKeyboard()
        inputPanel?.onBlankEntered()
    }

    fun release() {
        inputPanel?.setOnInputStateChangedListener(null)
        inputPanel?.setOnLayoutAnimatorHandleListener(null)
        if (current === this) current = null
        activity = null
        keyboardListener = null
    }

    companion object {
        private var keyboardHeight = 0
        private var current: KeyboardPanel? = null

        private fun heightOf(state: InputState) = current?.panels?.get(state)?.panelHeight ?: 0

        @JvmStatic
        fun inputMethodHeight(): Int = keyboardHeight

        /** The part of a panel's height that the list needn't move for: the blank panel's. */
        @JvmStatic
        fun baseHeight(): Int = blankHeight()

        @JvmStatic
        fun expressionHeight(): Int = heightOf(InputState.EXPRESSION)

        @JvmStatic
        fun moreHeight(): Int = heightOf(InputState.MORE)

        @JvmStatic
        fun commonWordHeight(): Int = heightOf(InputState.COMMON_WORD)

        @JvmStatic
        fun blankHeight(): Int = heightOf(InputState.BLANK)
    }
}
