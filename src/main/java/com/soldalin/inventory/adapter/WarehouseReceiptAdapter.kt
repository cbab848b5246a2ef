/*
 * Fills each purchase result row with the item's name, serial number, purchased, stored and
 * not-stored counts. It uses whatever layout the caller passes in, which must contain those five
 * view ids.
 */
package com.soldalin.inventory.adapter

import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingResultBean

class WarehouseReceiptAdapter(layoutResId:Int,data:ArrayList<PurchasingResultBean.GoodsListBean>): BaseQuickAdapter<PurchasingResultBean.GoodsListBean,BaseViewHolder>(layoutResId,data) {

    override fun convert(holder: BaseViewHolder, item: PurchasingResultBean.GoodsListBean) {
       // setText returns the holder, so the five assignments chain on one row.
       holder.setText(R.id.tv_warehouse_receipt_name, item.name)
                .setText(R.id.tv_warehouse_receipt_number, item.serialNumber)
                .setText(R.id.tv_warehouse_receipt_purchase_count, item.procurement)
                .setText(R.id.tv_warehouse_receipt_in_count, item.storage)
                .setText(R.id.tv_warehouse_receipt_out_count, item.noStorage)

    }
}
