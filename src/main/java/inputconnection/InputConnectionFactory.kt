/*
 * Turns a given InputConnection into the one to use; may return null.
 */
package inputconnection

import android.view.inputmethod.InputConnection

interface InputConnectionFactory {
    /**
     * 创建输入连接
     */
    fun createInputConnection(inputConnection: InputConnection): InputConnection?
}
