/*
 * Builds a dialog for an activity. A null return means no dialog.
 */
package app.inventory.scan

import android.app.Activity
import android.app.Dialog

fun interface DialogProvider {
    fun createDialog(activity: Activity): Dialog?
}
