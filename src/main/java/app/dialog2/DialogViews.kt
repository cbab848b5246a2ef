/*
 * Gives access to a dialog layout's widgets, and any of them may be null, in which case it is
 * skipped when binding. The two lists hold views that are shown or hidden along with the title or
 * the negative button.
 */
package app.dialog2

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

interface DialogViews {
    fun getInputView(): EditText?
    fun getTitleView(): TextView?
    fun getNegativeViews(): MutableList<View>?
    fun getRecyclerView(): RecyclerView?
    fun getNegativeButton(): TextView?
    fun getIconView(): ImageView?
    fun getTitleViews(): MutableList<View>?
    fun getPositiveButton(): TextView?
    fun getMessageView(): TextView?
}
