/*
 * A horizontal chat input bar that moves between keyboard, expression, more, voice, blank and none
 * states. For each move it hands a listener the start and end translation and scroll offsets for
 * animating the layout. The constructor inflates one of two layouts depending on the companion
 * flag useAISearch, then wires the editor touch, the two toggle buttons and debounced text
 * changes. Every state change goes through switchTo, which reads previousState to pick offsets
 * from KeyboardPanel heights, calls layoutAnimatorListener, then records the new state.
 * hasPendingState lets reset act only after a switch, and editor taps and reset defer part of
 * their work 100 ms on the main thread.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsEditText
import com.ch999.im.imui.view.IMRecordVoiceButton
import databinding.BaseHomeFloorHolder
import app.layout.ChatInputBinding
import util.DensityUtil
import keyboard.InputPanel
import keyboard.InputState
import keyboard.InputStateListener
import keyboard.KeyboardPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import res.EmojiDrawableIds
import res.ToggleDrawableIds
import util.KeyboardUtil
import java.util.concurrent.TimeUnit

class CInputPanel : LinearLayout, InputPanel, IMRecordVoiceButton.RecordListener {

    /**
     * Either inflated directly or bound to the root of the AI-search holder, so views are reached
     * the same way in both modes.
     */
    private val mBinding: ChatInputBinding
    /**
     * Non-null only when useAISearch was true at construction time.
     */
    var bindingWithAISearch: BaseHomeFloorHolder? = null
        private set


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, i: Int) : super(context, attrs, i) {
        // useAISearch is read here once, so it must be set before the panel is inflated; changing
        // it later does not swap the layout.
        if (useAISearch) {
            bindingWithAISearch = BaseHomeFloorHolder.inflate(LayoutInflater.from(context), this, true)
            mBinding = ChatInputBinding.bind(bindingWithAISearch!!.root)
        } else {
            mBinding = ChatInputBinding.inflate(LayoutInflater.from(context), this, true)
        }


        setupView()
        bindListeners()
    }

    /**
     * Set by onSuppressTouch and cleared by onKeyboardHidden; while true, editor taps do not show
     * the keyboard or switch state.
     */
    private var suppressTouch = false

    /**
     * Start height used when switching from INPUT_MOTHOD to INPUT_MOTHOD; updated by
     * showInputMethodWithHeight.
     */
    var lastInputHeight: Int = KeyboardPanel.inputMethodHeight()

    /**
     * Set by switchTo and redoAnimator, cleared by reset; reset does nothing while it is false.
     */
    private var hasPendingState = false


    /**
     * Set at the start of switchTo, while previousState is set at its end, so after a switch both
     * hold the same value; redoAnimator reports both.
     */
    private var currentState = InputState.NONE //当前状态

    /**
     * In effect the last applied state; the toggles compare against it so a second tap on the same
     * button returns to the keyboard.
     */
    private var previousState = InputState.NONE




    private var inputStateListener: InputStateListener? = null


    private var layoutAnimatorListener: ((current: InputState,
                                          previous: InputState,
                                          fromY: Float,
                                          toY: Float,
                                          fromScrollY: Float,
                                          toScrollY: Float) -> Unit)? = null

    fun getBinding(): ChatInputBinding = mBinding

    override fun setOnInputStateChangedListener(listener: InputStateListener?) {
        inputStateListener = listener
    }

    override fun setOnLayoutAnimatorHandleListener(listener: ((current: InputState, before: InputState, fromY: Float, toY: Float, fromScrollY: Float, toScrollY: Float) -> Unit)?) {
        layoutAnimatorListener = listener
    }

    /**
     * Queries keyboardHeight twice, once for the log and once for the result.
     */
    override fun getPanelHeight(): Int {
        Log.d("keyboardHeight","->getInput:${DensityUtil.keyboardHeight(context)}")
        return DensityUtil.keyboardHeight(context)
    }


    /**
     * Acts only on ACTION_UP. The state switch happens at once while focus and keyboard follow 100
     * ms later. Returning false lets the EditText still handle the touch, e.g. cursor placement.
     */
    private fun onEditTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !suppressTouch) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(100)
                KeyboardUtil.requestEditFocus(mBinding.editor)
                KeyboardUtil.showKeyboard(context, mBinding.editor)
            }
            mBinding.attach.setImageResource(ToggleDrawableIds.emoji)
            switchTo(InputState.INPUT_MOTHOD)
            inputStateListener?.onInputMethodSelected()
        }
        return false
    }

    /**
     * Always forces text mode by hiding the voice button. A tap while already in EXPRESSION goes
     * back to the keyboard; otherwise the keyboard is hidden and the expression panel opens.
     */
    private fun onExpressionClick(v: View) {
        mBinding.voiceButton.visibility = GONE
        mBinding.toolbar.visibility = VISIBLE
        mBinding.send.setImageResource(EmojiDrawableIds.voice)
        if (previousState == InputState.EXPRESSION) {
            mBinding.attach.setImageResource(ToggleDrawableIds.emoji)
            KeyboardUtil.requestEditFocus(mBinding.editor)
            KeyboardUtil.showKeyboard(context, mBinding.editor)
            switchTo(InputState.INPUT_MOTHOD)
        } else {
            mBinding.attach.setImageResource(ToggleDrawableIds.keyboard)
            KeyboardUtil.clearEditFocus(mBinding.editor)
            KeyboardUtil.hideKeyboard(context, mBinding.editor)
            switchTo(InputState.EXPRESSION)
            inputStateListener?.onExpressionSelected()
        }
    }

    /**
     * Same toggle pattern as onExpressionClick for the MORE panel; the attach icon is reset to
     * emoji because the expression panel is not open.
     */
    private fun onMoreClick(v: View) {
        mBinding.attach.setImageResource(ToggleDrawableIds.emoji)
        mBinding.voiceButton.visibility = GONE
        mBinding.toolbar.visibility = VISIBLE
        mBinding.send.setImageResource(EmojiDrawableIds.voice)
        if (previousState == InputState.MORE) {
            KeyboardUtil.requestEditFocus(mBinding.editor)
            KeyboardUtil.showKeyboard(context, mBinding.editor)
            switchTo(InputState.INPUT_MOTHOD)
        } else {
            KeyboardUtil.clearEditFocus(mBinding.editor)
            KeyboardUtil.hideKeyboard(context, mBinding.editor)
            switchTo(InputState.MORE)
            inputStateListener?.onMoreSelected()
        }
    }

    /**
     * Send button is shown only for non-empty text; updateMultimediaVisibility then hides the
     * multimedia button in non-AI mode whenever send is visible.
     */
    private fun onTextChanged(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            mBinding.btnSend.visibility = GONE
            updateMultimediaVisibility()
        } else {
            mBinding.btnSend.visibility = VISIBLE
            updateMultimediaVisibility()
            mBinding.btnSend.setBackgroundResource(EmojiDrawableIds.sendBackground)
        }
    }

    fun toggleVoiceOrText() {
        mBinding.attach.setImageResource(ToggleDrawableIds.emoji)
        // View.isShown is true only if the toolbar and all its ancestors are visible, so a hidden
        // panel is treated as voice mode and switches back to text.
        val isInput = mBinding.toolbar.isShown
        if (isInput) {
            mBinding.send.setImageResource(EmojiDrawableIds.keyboard)
            mBinding.voiceButton.visibility = VISIBLE
            mBinding.toolbar.visibility = View.GONE
            KeyboardUtil.clearEditFocus(mBinding.editor)
            KeyboardUtil.hideKeyboard(context, mBinding.editor)
            switchTo(InputState.VOICE)
            inputStateListener?.onVoiceSelected()
            mBinding.btnSend.visibility = GONE
            updateMultimediaVisibility()
        } else {
            mBinding.send.setImageResource(EmojiDrawableIds.voice)
            mBinding.voiceButton.visibility = GONE
            mBinding.toolbar.visibility = VISIBLE
            KeyboardUtil.requestEditFocus(mBinding.editor)
            KeyboardUtil.showKeyboard(context, mBinding.editor)
            switchTo(InputState.INPUT_MOTHOD)
            // Recomputed from the current text, because onTextChanged fires only when the text
            // changes.
            mBinding.btnSend.visibility =
                if (mBinding.editor.text.toString().isNotEmpty()) VISIBLE else GONE
            updateMultimediaVisibility()
        }
    }

    /**
     * Leaving blank mode goes to VOICE, not to the keyboard, and both branches hide the keyboard
     * first.
     */
    fun setBlankMode(isBlankMode: Boolean) {
        if (isBlankMode) {
            KeyboardUtil.clearEditFocus(mBinding.editor)
            KeyboardUtil.hideKeyboard(context, mBinding.editor)
            switchTo(InputState.BLANK)
            inputStateListener?.onBlankSelected()
        } else {
            KeyboardUtil.clearEditFocus(mBinding.editor)
            KeyboardUtil.hideKeyboard(context, mBinding.editor)
            switchTo(InputState.VOICE)
            inputStateListener?.onVoiceSelected()
        }

    }

    fun showInputMethod() {
        mBinding.voiceButton.visibility = GONE
        mBinding.toolbar.visibility = VISIBLE
        KeyboardUtil.requestEditFocus(mBinding.editor)
        KeyboardUtil.showKeyboard(context, mBinding.editor)
        switchTo(InputState.INPUT_MOTHOD)
    }

    fun hideTopBar() {
        mBinding.menuVideo.visibility = GONE
    }

    fun hideBottomBar() {
        mBinding.menuLocation.visibility = GONE
    }
    fun setForwardVisible(isBlank: Boolean) {
        if (isBlank) {
            mBinding.llBottomForward.visibility = VISIBLE
            mBinding.menu.visibility = GONE
        } else {
            mBinding.llBottomForward.visibility = GONE
            mBinding.menu.visibility = VISIBLE
        }
    }

    fun showVoiceControls() {
        mBinding.send.visibility = VISIBLE
        mBinding.attach.visibility = VISIBLE
        mBinding.editor.hint = ""
    }

    fun updateMultimediaVisibility() {
        val panelMultimedia = mBinding.flBtnMultimedia

        // Example: useAISearch false and send visible gives GONE; with useAISearch true the button
        // stays VISIBLE regardless of send.
        panelMultimedia.visibility = if (!useAISearch&&mBinding.btnSend.visibility == VISIBLE) GONE else VISIBLE
    }

    /**
     * Negative offset by which a panel of this height exceeds the base height. Example: base 200,
     * panel 800 gives -600; panel 150 gives 0.
     */
    fun getOffsetForHeight(panelHeight: Int): Float {
        val baseHeight = KeyboardPanel.baseHeight()
        return if (baseHeight > panelHeight) 0f
        else -(panelHeight - baseHeight).toFloat()
    }


    /**
     * Example: current 800, prev 300 gives -500; prev larger than current gives 0.
     */
    fun getScrollOffset(current: Int, prev: Int): Float =
        if (prev > current) 0f else -(current - prev).toFloat()


    /**
     * Null for VOICE, NONE and any other unlisted state, meaning no panel is open, so offsets for
     * that side stay 0.
     */
    private fun InputState.panelHeight(): Int? = when (this) {
        InputState.INPUT_MOTHOD -> KeyboardPanel.inputMethodHeight()
        InputState.EXPRESSION -> KeyboardPanel.expressionHeight()
        InputState.MORE -> KeyboardPanel.moreHeight()
        InputState.COMMON_WORD -> KeyboardPanel.commonWordHeight()
        InputState.BLANK -> KeyboardPanel.blankHeight()
        else -> null
    }

    fun switchTo(state: InputState) {
        // Repeating the same state is ignored, except INPUT_MOTHOD, which may fire again to
        // animate a changed keyboard height.
        if (previousState == state && state != InputState.INPUT_MOTHOD) return
        hasPendingState = true
        currentState = state
        val prev = previousState

        var fromY = 0f
        var toY = 0f
        var fromScroll = 0f
        var toScroll = 0f

        val prevHeight = prev.panelHeight()   // 可能是 null
        // Closing: animate from the previous panel's height down to 0, since toY and toScroll stay
        // 0.
        if (state == InputState.VOICE || state == InputState.NONE) {
            prevHeight?.let {
                // prevHeight 是正数，面板向上移动 → translationY 负数
                fromY = -it.toFloat()
                fromScroll = getOffsetForHeight(it)
            }
        } else if (state == InputState.INPUT_MOTHOD) {
            // Keyboard to keyboard starts from lastInputHeight. Example: lastInputHeight 700 and
            // inputMethodHeight 800 give fromY -700 and toY -800.
            if(prev == InputState.INPUT_MOTHOD){
                fromY = -lastInputHeight.toFloat()
                fromScroll = getOffsetForHeight(lastInputHeight)
            }else{
                prevHeight?.let {
                    // prevHeight 是正数，面板向上移动 → translationY 负数
                    fromY = -it.toFloat()
                    fromScroll = getOffsetForHeight(it)
                }
            }

            val newHeight = KeyboardPanel.inputMethodHeight()
            toY = -newHeight.toFloat()
            toScroll = getOffsetForHeight(newHeight)
        } else {
            val newHeight = state.panelHeight()
            // Opening a panel: end at its height and start from the previous panel's height, or
            // from 0 if none was open.
            if (prev != state && newHeight != null) {
                toY = -newHeight.toFloat()
                toScroll = getOffsetForHeight(newHeight)
                prevHeight?.let {
                    // prevHeight 是正数，面板向上移动 → translationY 负数
                    fromY = -it.toFloat()
                    fromScroll = getOffsetForHeight(it)
                }
            }
        }
        // The listener receives prev before previousState is overwritten, so it can tell which
        // panel was open.
        layoutAnimatorListener?.invoke(
            state, prev, fromY, toY, fromScroll, toScroll
        )


        previousState = state

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupView() {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        mBinding.editor.setOnTouchListener(::onEditTouch)
    }

    private fun bindListeners() {
        mBinding.attach.setOnClickListener(::onExpressionClick)
        mBinding.btnMultimedia.setOnClickListener(::onMoreClick)
        // skip(1) drops the value RxTextView emits on subscribe. debounce waits 200 ms of quiet
        // and, per RxJava, emits off the main thread, hence observeOn. The empty error handler
        // swallows errors.
        RxTextView.textChanges(mBinding.editor).skip(1).debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ text -> onTextChanged(text) }) {}
        mBinding.voiceButton.setRecordListener(this)
    }

    override fun reset() {
        // Nothing is done until a switch or redoAnimator has set hasPendingState.
        if (!hasPendingState) return        // 即使 previousState == VOICE，只要没动过，就 return

        KeyboardUtil.clearEditFocus(mBinding.editor)
        KeyboardUtil.hideKeyboard(context, mBinding.editor)
        mBinding.attach.setImageResource(ToggleDrawableIds.emoji)
        // The switch to NONE is delayed 100 ms, while hasPendingState is cleared right away, so a
        // second reset in that window returns early.
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            switchTo(InputState.NONE)
        }
        hasPendingState = false
    }

    override fun onSuppressTouch() {
        suppressTouch = true
    }

    override fun onKeyboardHidden() {
        suppressTouch = false
        // Only keyboard mode collapses when the keyboard hides; expression, more and other panels
        // stay open.
        if (previousState == InputState.INPUT_MOTHOD) {
            KeyboardUtil.clearEditFocus(mBinding.editor)
            KeyboardUtil.hideKeyboard(context, mBinding.editor)
            switchTo(InputState.NONE)
            //当前为正在文字编辑时
        }
    }

    override fun onBlankEntered() = setBlankMode(true)
    override fun onBlankExited() = setBlankMode(false)

    val btnSend: TextView get() = mBinding.btnSend
    val btnVoice: IMRecordVoiceButton get() = mBinding.voiceButton
    val etChat: EmoticonsEditText get() = mBinding.editor
    val exitChatBtn: LinearLayout get() = mBinding.header
    val forwardBtn: LinearLayout get() = mBinding.llBottomForward
    val multimediaBtn: ImageView get() = mBinding.btnMultimedia
    val voiceOrText: ImageView get() = mBinding.send
    fun isExpressionShown(): Boolean = mBinding.toolbar.isShown

    @SuppressLint("CheckResult")
    fun redoAnimator(offSetY: Int) {

        hasPendingState = true
        Log.d("CInputPanel", "isActive = true")

        val current = currentState

        var fromY = 0f
        var toY = 0f
        var fromScrollY = 0f
        var toScrollY = 0f

        val panelHeight = current.panelHeight()

        if (panelHeight != null) {
            fromY = -panelHeight.toFloat()
            toY = -panelHeight.toFloat()
            fromScrollY = getScrollOffset(panelHeight, offSetY)
            toScrollY = getOffsetForHeight(panelHeight)
        }
        Log.d("reDealAnimator","$currentState-$previousState-$fromY-$toY-$fromScrollY-$toScrollY")
        layoutAnimatorListener?.invoke(
            /* current = */ currentState,
            /* previous = */ previousState,
            /* fromY = */ fromY,
            /* toY = */ toY,
            /* fromScrollY = */ fromScrollY,
            /* toScrollY = */ toScrollY
        )
    }


    /**
     * Because INPUT_MOTHOD passes the guard in switchTo, calling this while already in keyboard
     * mode animates from the given height to KeyboardPanel.inputMethodHeight().
     */
    fun showInputMethodWithHeight(height: Int) {

        lastInputHeight = height
        //若切换为输入法
        switchTo(InputState.INPUT_MOTHOD)
    }

    companion object {
        @JvmField
        var useAISearch = false
    }
}
