/*
 * Shows department rows and contact rows mixed in one list, picking the row kind from each entry's
 * style and filling it through data binding. Each ContactNextStyleBean pairs a style with a bean
 * whose type must match that style: style 0 carries a Depart and any other style carries a
 * UserInfo. Taps on a department row, and on a contact's phone or email area, are passed to
 * ItemListener. A tap anywhere else on a contact row opens the contact detail route for that
 * member.
 */
package com.soldalin.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.contact.R
import contact.databinding.ContactUserItemBinding
import com.ch999.soldalin.contact.databinding.ItemContactnextDepartBinding
import com.soldalin.contact.bean.ContactNextStyleBean
import router.Router

class ContactNextAdapter(private var mContext:Context , private val itemListener:ItemListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var datas:MutableList<ContactNextStyleBean> = mutableListOf()

    fun setNewData(list:MutableList<ContactNextStyleBean>?) {
        datas.clear()
        // A null list throws here, while an empty list simply clears all rows.
        datas.addAll(list!!)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position:Int):Int {
        // The style value doubles as the view type, so the 0-versus-other check in
        // onCreateViewHolder decides the layout.
        return datas[position].style
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
        return if (viewType == 0) {
            DepartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contactnext_depart, parent, false))
        } else {
            ContactViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contactnext_contacts, parent, false))
        }
    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        // The bean is cast according to the holder class, which assumes every entry's bean matches
        // its style.
        val bean = datas[position].bean
        if (holder is DepartViewHolder) {
            holder.binding?.let {
                it.depart = bean as ContactDataBean.Depart
            }
            holder.itemView.setOnClickListener {
                itemListener.departClick(bean as ContactDataBean.Depart)
            }
        } else if (holder is ContactViewHolder) {
            holder.binding?.let {
                it.setUserInfo(bean as ContactDataBean.UserInfo)
            }
            holder.binding?.let {
                it.phoneLayout.setOnClickListener {
                    itemListener.cellPhoneClick(bean as ContactDataBean.UserInfo)
                }
            }
            holder.binding?.let {
                it.emailLayout.setOnClickListener {
                    // The email area reports chatClick, since the listener has no separate email
                    // callback.
                    itemListener.chatClick(bean as ContactDataBean.UserInfo)
                }
            }
            holder.itemView.setOnClickListener {
                // For example, a membersID of 42 builds the route app/contactDetail?Ch999ID=42.
                Router.RouteBuilder().build("app/contactDetail?Ch999ID=${(bean as ContactDataBean.UserInfo).membersID}").create(mContext).go()
            }
        }
    }


    class DepartViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * The binding is typed as nullable, so every bind site reaches it through let.
         */
        var binding: ItemContactnextDepartBinding? = DataBindingUtil.bind(itemView)
    }

    class ContactViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        var binding: ContactUserItemBinding? = DataBindingUtil.bind(itemView)
    }

    interface ItemListener {
        fun departClick(bean:ContactDataBean.Depart)
        fun cellPhoneClick(bean:ContactDataBean.UserInfo)
        fun chatClick(bean:ContactDataBean.UserInfo)
    }

}
