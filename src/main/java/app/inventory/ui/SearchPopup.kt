/*
 * A bottom search bar dialog that opens together with the soft keyboard and closes when the
 * keyboard goes away. The constructor inflates the lazy binding inside setupDialog, creates the
 * dialog and then attaches the listeners. The keyboard-height listener is registered each time the
 * dialog shows and removed on dismiss. Search text reaches the listener from the keyboard's done
 * action or from a click on statusView. The context must be an Activity, because both keyboard
 * hooks cast it.
 */
package app.inventory.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.binding4.EditTextBinding
import app.dialog5.DialogBuilder
import app.android.util.DensityUtils
import com.blankj.utilcode.util.KeyboardUtils

class SearchPopup(private val context: Context) : DialogBuilder(context) {

    private val binding by lazy { EditTextBinding.inflate(LayoutInflater.from(context)) }
    private var searchListener: ((String) -> Unit)? = null
    /**
     * Holds the open/closed state for toggle(); the dismiss listener resets it to false, so
     * toggling after any dismissal opens the bar again.
     */
    private var isShowing = false

    init {
        setupDialog()
        setupListeners()
    }

    private fun setupDialog() {
        setContentView2(binding.root)
        gravity = Gravity.BOTTOM
        setHeight(DensityUtils.dpToPx(48))

        binding.inputEdit.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }

        createDialog()
        getDialog().setOnDismissListener { onDismissHideKeyboard(it) }
    }

    private fun setupListeners() {
        getDialog().setOnShowListener {
            KeyboardUtils.registerSoftInputChangedListener(context as Activity) { height ->
                onKeyboardVisibilityChanged(height)
            }
        }

        binding.inputEdit.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
            // Returns false so the editor still applies its default handling of the action.
            false
        }

        binding.statusView.setOnClickListener {
            onSearchClick()
        }
    }

    private fun onKeyboardVisibilityChanged(height: Int) {
        // A height of zero or less means the keyboard has been hidden, which closes the bar.
        if (height <= 0) {
            dismiss2()
        }
    }

    private fun onEditorAction(actionId: Int): Boolean {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val searchContent = binding.inputEdit.text.toString()
            searchListener?.invoke(searchContent)
        }
        return false
    }

    private fun onSearchClick() {
        searchListener?.invoke(binding.inputEdit.text.toString())
    }

    private fun onDismissHideKeyboard(it: DialogInterface?) {
        isShowing = false
        KeyboardUtils.unregisterSoftInputChangedListener((context as Activity).window)
        // Hides the keyboard only while it is visible, because toggleSoftInput would otherwise
        // show it.
        if (KeyboardUtils.isSoftInputVisible(context as Activity)) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0)
        }
    }

    fun clearInput() {
        binding.inputEdit.setText("")
    }

    fun setOnSearchListener(listener: ((String) -> Unit)?) {
        this.searchListener = listener
    }

    fun showWithKeyboard() {
        show()
        // The keyboard is requested 50 ms after show(), through the input's message queue.
        binding.inputEdit.postDelayed({ showKeyboardDelayed() }, 50)
    }

    private fun showKeyboardDelayed() {
        KeyboardUtils.showSoftInput(binding.inputEdit)
    }

    fun toggle() {
        isShowing = !isShowing
        if (isShowing) {
            showWithKeyboard()
        } else {
            dismiss2()
        }
    }
}
