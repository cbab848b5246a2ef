package dialog2

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogViews

/**
 * Every getter calls findViewById on each access, so nothing is cached. A null contentView makes
 * every view null.
 */
open class DialogViewHolder(private val contentView: View?) : DialogViews {

    constructor(dialog: Dialog) : this(dialog.window?.decorView)

    override val titleView: TextView?
        get() = contentView?.findViewById(R.id.title)

    /**
     * Each list always holds exactly one element, and that element is null when the id is absent
     * from the layout.
     */
    override val titleViews: List<View?>
        get() = listOf(contentView?.findViewById(R.id.titles))

    override val iconView: ImageView?
        get() = contentView?.findViewById(R.id.icon)

    override val messageView: TextView?
        get() = contentView?.findViewById(R.id.message)

    override val negativeViews: List<View?>
        get() = listOf(contentView?.findViewById(R.id.negative_views))

    override val positiveButton: TextView?
        get() = contentView?.findViewById(R.id.positive)

    override val negativeButton: TextView?
        get() = contentView?.findViewById(R.id.negative)

    override val inputView: EditText?
        get() = contentView?.findViewById(R.id.input)

    override val recyclerView: RecyclerView?
        get() = contentView?.findViewById(R.id.recycler)

}
