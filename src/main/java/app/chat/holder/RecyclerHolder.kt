/*
 * Exposes the row's nested RecyclerView, found by the recycle id once when the holder is created.
 */
package app.chat.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.viewids.ViewIds

class RecyclerHolder(itemView: View) : BaseMessageHolder(itemView) {
    var recyclerView: RecyclerView = itemView.findViewById(ViewIds.recycle) // RecyclerView
}
