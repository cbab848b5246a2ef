/*
 * Shows a contact's detail entries as a list whose row layout is chosen by each entry's type. A
 * factory builds the holder for each view type, and each holder fills itself from its entry and
 * reports user actions through the supplied NewContactLinkInterface. Callers replace the whole
 * list through setList, which copies the entries and redraws every row.
 */
package com.soldalin.contact.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soldalin.contact.bean.ContactUserInfoBean
import com.soldalin.contact.contract.NewContactLinkInterface
import com.soldalin.contact.viewholder.NewContactHolderFactory
import com.soldalin.contact.viewholder.NewContactViewHolder

class ContactDetailItemAdapter(private val mContext: Context,private val mNewContactLinkInterface:NewContactLinkInterface) : RecyclerView.Adapter<NewContactViewHolder>() {

    private val mList = ArrayList<ContactUserInfoBean.ItemsBeanX>()

    fun setList(list:List<ContactUserInfoBean.ItemsBeanX>){
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):NewContactViewHolder {
        // The factory result is forced non-null, so a view type the factory does not handle throws
        // here.
        return NewContactHolderFactory.getItemHolder(parent,viewType)!!
    }

    override fun onBindViewHolder(holder:NewContactViewHolder, position:Int) {
        val itemsBeanX = mList[position]
        holder.setData(mContext,itemsBeanX,mNewContactLinkInterface)
    }

    override fun getItemViewType(position:Int):Int {
        // Types 2, 3 and 5 keep their own view type, and every other type falls back to 1; for
        // example, type 4 gets view type 1.
        return when(mList[position].type){
            2->  2
            3->  3
            5->  5
            else ->{
                1
            }
        }

    }

    override fun getItemCount() = mList.size

}
