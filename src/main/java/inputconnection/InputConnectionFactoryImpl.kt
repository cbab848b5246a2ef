/*
 * Factory that wraps every given connection in DeleteKeyInputConnection and never returns null.
 */
package inputconnection

import android.view.inputmethod.InputConnection

class InputConnectionFactoryImpl : InputConnectionFactory {

    override fun createInputConnection(inputConnection: InputConnection): InputConnection? {
        return DeleteKeyInputConnection(inputConnection)
    }
}
