/*
 * Looks up the same recycle id as RecyclerHolder and caches that nested RecyclerView at
 * construction.
 */
package app.chat.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.viewids.ViewIds

class RecyclerViewHolder(itemView: View) : BaseMessageHolder(itemView) {
    var recyclerView: RecyclerView = itemView.findViewById(ViewIds.recycle) // RecyclerView
}
