/*
 * Builds the Dialog for an Activity; being a fun interface, it can be given as a lambda.
 */
package app.loading

import android.app.Activity
import android.app.Dialog

fun interface DialogFactory {
    fun createDialog(activity: Activity): Dialog
}
