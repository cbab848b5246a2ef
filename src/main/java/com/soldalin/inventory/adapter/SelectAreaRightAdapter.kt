/*
 * Lists area entries in a quick adapter. Each row's single text view shows the area and the name
 * on two lines.
 */
package com.soldalin.inventory.adapter

import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectAreaRightAdapter(data: MutableList<AreaBean.AreaData>) :
    BaseQuickAdapter<AreaBean.AreaData, BaseViewHolder>(R.layout.item_select_area_right_content, data) {
    override fun convert(helper: BaseViewHolder, item: AreaBean.AreaData) {
        // The newline between the area and the name puts them on separate lines of the same view.
        helper.setText(R.id.tv_select_area_right_content_name, item.area  + "\n" + item.name)
    }
}
