/*
 * Finds a dialog's standard parts (title, icon, message, buttons, input, list) by fixed ids under
 * one root view, and returns null when the root or the id is absent.
 */
package dialog2

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogViews

open class DialogViewHolder(private val contentView: View?) : DialogViews {

    /**
     * Searches from the window's decor view; a dialog without a window gives a null root, so each
     * single lookup returns null and each list lookup returns an empty list.
     */
    constructor(dialog: Dialog) : this(dialog.window?.decorView)

    /**
     * Each getter calls findViewById again on every call, so nothing is cached.
     */
    override fun getTitleView(): TextView? = contentView?.findViewById(R.id.title)

    /**
     * Each list holds the one view of that id, or nothing when the id is absent from the layout.
     */
    override fun getTitleViews(): MutableList<View>? =
        listOfNotNull<View>(contentView?.findViewById(R.id.titles)).toMutableList()

    override fun getIconView(): ImageView? = contentView?.findViewById(R.id.icon)

    override fun getMessageView(): TextView? = contentView?.findViewById(R.id.message)

    /**
     * Returns an empty list rather than null when negative_views is missing, even though the
     * return type allows null.
     */
    override fun getNegativeViews(): MutableList<View>? =
        listOfNotNull<View>(contentView?.findViewById(R.id.negative_views)).toMutableList()

    override fun getPositiveButton(): TextView? = contentView?.findViewById(R.id.positive)

    override fun getNegativeButton(): TextView? = contentView?.findViewById(R.id.negative)

    override fun getInputView(): EditText? = contentView?.findViewById(R.id.input)

    override fun getRecyclerView(): RecyclerView? = contentView?.findViewById(R.id.recycler)

}
