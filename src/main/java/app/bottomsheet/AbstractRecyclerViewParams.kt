/*
 * Base for RecyclerViewParams implementations that supplies a vertical LinearLayoutManager, no
 * click listener and dismissOnClick set to false, so subclasses only need to provide
 * createAdapter.
 */
package app.bottomsheet

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.OnItemWithDataClickListener

abstract class AbstractRecyclerViewParams<T>: RecyclerViewParams<T> {

    override var onItemClick: OnItemWithDataClickListener<T>? = null
    override val dismissOnClick: Boolean = false

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }
}
