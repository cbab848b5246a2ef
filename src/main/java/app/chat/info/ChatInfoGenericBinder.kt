/*
 * Adapts SpaceItem entries into spacer views. onCreateViewHolder builds every view with
 * SpacerItem.createView whatever viewType is requested, and convertItem sizes each view from its
 * item.
 */
package app.chat.info

import android.view.ViewGroup
import app.adapter.LayoutItemAdapter
import app.adapter.SpacerItem
import app.recycler.item.SpaceItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatInfoGenericBinder(
    private val itemDataClass: Class<SpaceItem> = SpaceItem::class.java,
    itemViewType: Int = 0
) :
    LayoutItemAdapter<SpaceItem, Any>(itemViewType, 0) {
    /**
     * Starts at the constructor's itemViewType and changes only through setViewType; getViewType
     * reports it.
     */
    private var currentViewType = itemViewType
    
    override fun convertItem(helper: BaseViewHolder, item: SpaceItem) {
        SpacerItem.applyLayoutParams(helper.itemView, item)
    }

    /**
     * Returns the injected class, which is SpaceItem by default.
     */
    override fun getDataClass(): Class<SpaceItem> {
        return itemDataClass
    }

    fun setViewType(viewType: Int) {
        currentViewType = viewType
    }

    fun getViewType(): Int {
        return currentViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = SpacerItem.createView(parent, null)
        return BaseViewHolder(view)
    }
}
