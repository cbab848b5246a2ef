/*
 * A single-method interface for showing text with an optional context, usable as a lambda.
 */
package app.res3

import android.content.Context

fun interface ToastDisplay {
    fun show(context: Context?, text: CharSequence?)
}
