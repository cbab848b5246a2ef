/*
 * Fills one inventory list row with the item name and check status. The status text is
 * colorPrimary only when isCheckStatus equals "1", and es_red1 for any other value, including
 * null. The sku and serial lines are written only when those values are present.
 */
package com.soldalin.inventory.adapter

import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.InventoryBean

class InventoryBigAdapter(layoutResId: Int, data: ArrayList<InventoryBean>): BaseQuickAdapter<InventoryBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: InventoryBean) {
        helper.setText(R.id.tv_verification_big_name,item.name)
                .setText(R.id.tv_verification_big_status,"盘点状态："+item.isCheck)
                .setTextColor(R.id.tv_verification_big_status,context.resources.getColor(if (item.isCheckStatus=="1") R.color.colorPrimary else R.color.es_red1))
        if (item.skuNumber!= null){
            helper.setText(R.id.tv_verification_big_number,"sku_id:${item.skuNumber}")
        }
        if (item.serialNumber!= null){
            helper.setText(R.id.tv_verification_big_serial,"序列号:${item.serialNumber}")
        }
    }
}
