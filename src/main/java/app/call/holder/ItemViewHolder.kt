/*
 * RecyclerView holder that keeps an optional ImageItemController for the row it currently shows.
 */
package app.call.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import controller.ImageItemController

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item : ImageItemController? = null
}
