/*
 * Wraps an InputConnection so that deleting exactly one character before the cursor is sent as a
 * DEL key down and up pair; every other delete request passes through unchanged.
 */
package inputconnection

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * 处理输入删除按钮
 */
class DeleteKeyInputConnection(target: InputConnection) :
    InputConnectionWrapper(target, true) {

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        return if (beforeLength == 1 && afterLength == 0) {
            // The up event is sent only if the down event returned true.
            sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        } else super.deleteSurroundingText(beforeLength, afterLength)
    }
}
