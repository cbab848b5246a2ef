/*
 * RecyclerView adapter that shows contact items in several row layouts. The row type comes from
 * each item's type, the factory creates a matching holder, and the holder's bind gets the context,
 * the item and the listener.
 */
package contact.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soldalin.contact.bean.ContactUserInfoBean
import app.contact.ContactItemListener
import contact.ui.ContactViewHolder
import contact.ui.ContactViewHolderFactory

class ContactLinkAdapter(mContext: Context, mNewContactLinkInterface: ContactItemListener) :
    RecyclerView.Adapter<ContactViewHolder>() {
    private val context: Context = mContext
    private val listener: ContactItemListener =
        mNewContactLinkInterface
    private val items: MutableList<ContactUserInfoBean.ItemsBeanX> =
        ArrayList()

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item: ContactUserInfoBean.ItemsBeanX = items[position]
        holder.bind(context, item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // The !! throws if the factory returns null for a view type.
        return ContactViewHolderFactory.createViewHolder(parent, viewType)!!
    }

    /**
     * Replaces all rows with a copy of the given list and redraws the whole list.
     */
    fun setItems(list: List<ContactUserInfoBean.ItemsBeanX>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Types 2, 3 and 5 keep their own layout; any other type, for example 4, falls back to type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ContactUserInfoBean.ItemsBeanX = items[position]
        return when (item.getType()) {
            2 -> 2
            3 -> 3
            5 -> 5
            else -> 1
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
