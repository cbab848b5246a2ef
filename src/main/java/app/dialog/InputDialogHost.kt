/*
 * A dialog controller contract that also lets callers set an input hint.
 */
package app.dialog

import app.dialog2.DialogController

interface InputDialogHost: DialogController {

    fun setHint(hint: CharSequence?)

}
