/*
 * Renders a list of departments in which the final entry is styled apart from the rest: grey text
 * and a hidden image, while earlier entries get dark text and show the image.
 */
package com.soldalin.contact.adapter

import android.graphics.Color

import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.contact.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ContactDepartmentAdapter(resLayout:Int, data:MutableList<ContactDataBean.Depart>):BaseQuickAdapter<ContactDataBean.Depart, BaseViewHolder>(resLayout, data) {
    override fun convert(helper: BaseViewHolder, item: ContactDataBean.Depart) {
        val position = helper.adapterPosition
        // Styling follows the row's position when it is bound, so a row changes style only when it
        // is bound again.
        val isLast = position == itemCount - 1

        helper.setText(R.id.tv_department_name,item.name)
            .setTextColor(R.id.tv_department_name, Color.parseColor(if (isLast) "#828282" else "#333333") )
            .setVisible(R.id.iv_department_img, !isLast)
    }
}
