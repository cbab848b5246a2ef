/*
 * Binds each purchase line whose units are tracked by scanned serial numbers. It shows the name
 * and serial number, the scanned count (the size of scanResult) and the remaining count (the
 * line's number minus that). When scanResult has entries, it fills a collapsible list with one
 * inflated row per serial and shows an arrow that toggles the list and rotates to match. The
 * item's checked flag sets the name colour and the check icon.
 */
package com.soldalin.inventory.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.ch999.commonUI.UITools
import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingDetailsBean

class PurchasingBigAdapter(
    layoutResId: Int,
    data: ArrayList<PurchasingDetailsBean.ListBean>
) : BaseQuickAdapter<PurchasingDetailsBean.ListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: PurchasingDetailsBean.ListBean) {
        val number = item.scanResult.size
        // The remaining count is not clamped. For example, with number 5 and 3 scanned entries the
        // label shows 2, and with 6 entries it shows -1.
        val notScanNumber = item.number?.toInt()!! - number
        holder.setText(R.id.tv_purchasing_serial_name, item.name)
            .setText(R.id.tv_purchasing_serial_id, item.serialNumber)
            .setText(R.id.tv_purchasing_serial_scanned, "已扫描：$number")
            .setText(R.id.tv_purchasing_serial_not_scan, "未扫描：$notScanNumber")


        val moreIv = holder.getView<ImageView>(R.id.iv_purchasing_serial_more)
        val scanResultLl = holder.getView<LinearLayout>(R.id.ll_purchasing_serial_number)

        // A null scanResult would already fail at scanResult.size above, so in practice this
        // branch tests for an empty list.
        if (!item.scanResult.isNullOrEmpty()){
            holder.getView<TextView>(R.id.tv_purchasing_serial_name).setPadding(0,0,0,0)
            moreIv.visibility = View.VISIBLE
            setLayout(scanResultLl, item.scanResult)
            scanResultLl.visibility = View.VISIBLE
        }else{
            // With the arrow gone, a 15dp right padding is added to the name. The other branch
            // resets this padding to 0 because holders are reused.
            holder.getView<TextView>(R.id.tv_purchasing_serial_name).setPadding(0,0,UITools.dip2px(context,15f),0)
            moreIv.visibility = View.GONE
            scanResultLl.visibility = View.GONE
        }

        // The arrow sits at 180° while the list is not shown and at 0° while it is, so the arrow
        // follows the list's current visibility.
        rotateView(moreIv, !scanResultLl.isShown)
        // The listener is set again on every bind so that it acts on this holder's own views. It
        // flips the list's visibility first and only then rotates, so the new angle matches the
        // new state.
        moreIv.setOnClickListener {
            scanResultLl.visibility = if (scanResultLl.isShown) View.GONE else View.VISIBLE
            rotateView(moreIv, !scanResultLl.isShown)
        }

        setCheckedView(item.checked, holder)
    }

    private fun setCheckedView(isChecked: Boolean, helper: BaseViewHolder?) {
        val textColor = if (isChecked) context.let { ContextCompat.getColor(it, R.color.colorPrimary) }
                        else context.let { ContextCompat.getColor(it, R.color.es_b) }
        helper!!.setTextColor(R.id.tv_purchasing_serial_name, textColor)
        val pic = if (isChecked) R.mipmap.soldalin_icon_selected
                  else R.mipmap.soldalin_icon_unselected
        helper.getView<ImageView>(R.id.cb_purchasing_serial).setImageResource(pic)
    }


    private fun rotateView(view: View, isDown: Boolean) {
        ViewCompat.animate(view).rotation(if (isDown) 180f else 0f).setDuration(200).start()
    }


    private fun setLayout(layout: LinearLayout, list: List<String>?) {
        // Recycled holders still carry rows from the previous item, so those rows are cleared
        // before refilling; otherwise serials would pile up.
        layout.removeAllViews()
        list?.forEach {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_big_number, null)
            val nameTv = itemView.findViewById<TextView>(R.id.tv_big_number_name)
            nameTv.text = "序列号：$it"



            layout.addView(itemView)
        }
    }
}
