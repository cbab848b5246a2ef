/*
 * Configures how SearchableListDialog builds its list: it asks for a layout manager and an adapter
 * once per bind, then attaches onItemClick and reads dismissOnClick on each click.
 */
package app.bottomsheet

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.listener.OnItemWithDataClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

interface RecyclerViewParams<Item> {

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager
    fun createAdapter(): BaseQuickAdapter<Item, *>
    val onItemClick: OnItemWithDataClickListener<Item>?
    val dismissOnClick: Boolean
}
