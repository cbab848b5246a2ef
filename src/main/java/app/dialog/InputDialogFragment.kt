/*
 * Configures a message dialog's text input from values stored before binding. The setters only
 * record hint, text, input type and max lines, and bindViews copies each non-null value onto the
 * input view, so they must be called before the dialog binds. A null value leaves the view's own
 * setting in place. When exactly one line is allowed, the keyboard's Done action presses the
 * dialog's positive button.
 */
package app.dialog

import android.app.Dialog
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.dialog2.DialogViews
import app.dialog2.MessageDialog

class InputDialogFragment : MessageDialog(), InputDialogHost {

    private var text: CharSequence? = null

    private var inputType: Int? = null

    private var hint: CharSequence? = null

    private var maxLines: Int? = null

    override fun bindViews(dialog: Dialog?, views: DialogViews?) {
        super.bindViews(dialog, views)
        // Any binding work the superclass needs has already run above, so only the input setup is
        // skipped when either argument is null.
        if (dialog == null || views == null) return
        views.getInputView()?.run input@{
            currentHint()?.run { this@input.hint = this }
            currentText()?.run {
                this@input.setText(this)
                // The selection is posted so it runs after the new text is in place. It puts the
                // cursor after the last character, for example at index 5 for "hello".
                this@input.post {
                    moveCursorToEnd(this@input)
                }
            }
            currentInputType()?.run { this@input.inputType = this }
            currentMaxLines()?.run {
                this@input.maxLines = this
                // Only a value of exactly 1 wires the Done action. A value of 2 or more sets the
                // line limit but keeps the keyboard's default action.
                if (this == 1) {
                    this@input.imeOptions = EditorInfo.IME_ACTION_DONE
                    this@input.setOnEditorActionListener { v, actionId, event ->
                        handleImeAction(views, v, actionId, event)
                    }
                }
            }
        }
    }

    companion object {

        private fun moveCursorToEnd(etInput: EditText) {
            etInput.apply {
                setSelection(text.toString().length)
            }
        }

        /**
         * Returns true only when the action is Done and the dialog has a positive button, which is
         * clicked first. Any other case returns false, so the editor falls back to its default
         * handling.
         */
        private fun handleImeAction(views: DialogViews, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                views.getPositiveButton()?.apply {
                    performClick()
                    return true
                }
            }
            return false
        }

    }

    fun currentHint(): CharSequence? {
        return hint
    }

    override fun setHint(hint: CharSequence?) {
        this.hint = hint
    }

    fun currentText(): CharSequence? {
        return text
    }

    fun currentInputType(): Int? {
        return inputType
    }

    fun currentMaxLines(): Int? {
        return maxLines
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    fun setInputType(inputType: Int?) {
        this.inputType = inputType
    }

    fun setMaxLines(maxLines: Int?) {
        this.maxLines = maxLines
    }

}
