/*
 * Fills a recycled-product check row with the product name and color, the IMEI and the stock
 * number. A missing IMEI or mkcId writes an empty string, so a reused row does not keep the
 * previous item's value. The layout reuses the same view ids as the big inventory row.
 */
package com.soldalin.inventory.adapter

import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.RecycleProCheckBean

class InventoryRecycleProAdapter(layoutResId: Int, data: ArrayList<RecycleProCheckBean>): BaseQuickAdapter<RecycleProCheckBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: RecycleProCheckBean) {
        helper.setText(R.id.tv_verification_big_name,"${item.productName} ${item.productColor}")
        if (item.imei != null){
            helper.setText(R.id.tv_verification_big_number,"IMEI:${item.imei}")
        } else {
            helper.setText(R.id.tv_verification_big_number,"")
        }
        if (item.mkcId != null){
            helper.setText(R.id.tv_verification_big_serial,"库存编号:${item.mkcId}")
        } else {
            helper.setText(R.id.tv_verification_big_serial,"")
        }
    }
}
