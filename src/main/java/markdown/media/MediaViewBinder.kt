package markdown.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.MarkwonAdapter

/**
 * A list row for a [MediaNode]: inflates [layoutResId] and binds the node to the view with id
 * [targetViewId] in it (the player).
 */
open class MediaViewBinder<T : MediaNode, V : View>(
    private val layoutResId: Int,
    private val targetViewId: Int
) : MarkwonAdapter.Entry<T, MarkwonAdapter.Holder>() {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): MarkwonAdapter.Holder =
        MarkwonAdapter.Holder(inflater.inflate(layoutResId, parent, false))

    override fun bindHolder(markwon: Markwon, holder: MarkwonAdapter.Holder, node: T) {
        @Suppress("UNCHECKED_CAST")
        val view = findTargetView(holder.itemView) as V? ?: return
        onBindView(markwon, holder, view, node)
    }

    fun findTargetView(itemView: View): View? = itemView.findViewById(targetViewId)

    open fun onBindView(markwon: Markwon, viewHolder: MarkwonAdapter.Holder, view: V, node: T) {
    }
}
