/*
 * Binds purchase lines counted by quantity rather than by serial. The user sets scanCount through
 * an edit field or +/- buttons, and the remaining-to-scan label shows the purchase quantity minus
 * scanCount. Typed text is committed only when the soft keyboard reports hidden after the field
 * gains focus, and losing focus removes the keyboard listener. Each button first reads the field's
 * text, so a tap also commits any typing not yet committed. Counts are written back into the item,
 * so the adapter's data list holds the current values.
 */
package com.soldalin.inventory.adapter

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.gardevex.mylib.utils.KeyboardUtil

class PurchasingSmallAdapter(
    var mContext: Activity,
    layoutResId: Int,
    data: ArrayList<PurchasingDetailsBean.ListBean>
) : BaseQuickAdapter<PurchasingDetailsBean.ListBean, BaseViewHolder>(layoutResId, data) {

    /**
     * A single instance is shared by every row, so observe and remove calls from all rows go
     * through the same object.
     */
    private var keyboardUtil = KeyboardUtil()

    override fun convert(holder: BaseViewHolder, item: PurchasingDetailsBean.ListBean) {
        // 采购数量
        val buyNumber = item.number?.toInt()
        // 待扫描数量 = 采购数量 - ListBean->scanCount
        var notScanNumber = buyNumber!! - item.scanCount

        holder.setText(R.id.tv_purchasing_not_serial_name, item.name)
            .setText(R.id.tv_purchasing_not_serial_number, item.serialNumber)
            .setText(R.id.et_purchasing_not_serial_count, item.scanCount.toString())
            .setText(R.id.tb_purchasing_not_serial_to_scan, "待扫描数量：$notScanNumber")

        val addCountTv = holder.getView<TextView>(R.id.iv_purchasing_not_serial_add)
        val subtractCountTv = holder.getView<TextView>(R.id.iv_purchasing_not_serial_subtract)
        val scanEt = holder.getView<EditText>(R.id.et_purchasing_not_serial_count)
        val notScanTv = holder.getView<TextView>(R.id.tb_purchasing_not_serial_to_scan)

        scanEt.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    keyboardUtil.observeSoftKeyboard(
                        mContext,
                        object : KeyboardUtil.OnSoftKeyboardChangeListener {
                            override fun onSoftKeyBoardChange(softKeybardHeight: Int, visible: Boolean) {
                                // The commit runs when the keyboard hides. For example, with a
                                // purchase of 10 and 15 typed, the field and scanCount both become
                                // 10 and the label shows 0.
                                if (!visible) {
                                    val str = scanEt.text.toString()
                                    if (str.isEmpty()) {
                                        scanEt.setText("0")
                                    }
                                    item.scanCount = SoldalinTools.parseToInt(str)

                                    // Only the upper bound is enforced on this path.
                                    if (item.scanCount > buyNumber) {
                                        scanEt.setText(buyNumber.toString())
                                        item.scanCount = buyNumber
                                    }

                                    notScanNumber = buyNumber - item.scanCount
                                    notScanTv.text = "待扫描数量：$notScanNumber"
                                    // The field is rewritten with the committed count so that it
                                    // shows the stored, clamped number.
                                    scanEt.setText(item.scanCount.toString())
                                }
                            }
                        })
                } else {
                    keyboardUtil.removeGlobalOnLayoutListener(mContext)
                }
            }
        }

        addCountTv.setOnClickListener {
            val str = scanEt.text.toString()
            // Reads the field rather than the stored count, so typing that has not been committed
            // is picked up. Text that does not parse counts as 0, and a count above the purchase
            // quantity is taken as that quantity.
            item.scanCount = (if (str.isNotEmpty()) { SoldalinTools.parseToInt(str) } else { 0 }).coerceAtMost(buyNumber)
            // For example, with a purchase of 3, a field showing 3 leaves everything unchanged,
            // while a field showing 2 becomes 3 and the label shows 0.
            if (item.scanCount < buyNumber) {
                item.scanCount += 1
                notScanNumber = buyNumber - item.scanCount
                notScanTv.text = "待扫描数量：$notScanNumber"
                scanEt.setText(item.scanCount.toString())
            }
        }

        subtractCountTv.setOnClickListener {
            val str = scanEt.text.toString()
            item.scanCount = (if (str.isNotEmpty()) { SoldalinTools.parseToInt(str) } else { 0 }).coerceAtMost(buyNumber)
            // A field showing 0 leaves everything unchanged. A field showing 1 becomes 0, and the
            // label then shows the full purchase quantity.
            if (item.scanCount > 0) {
                item.scanCount -= 1
                notScanNumber = buyNumber - item.scanCount
                notScanTv.text = "待扫描数量：$notScanNumber"
                scanEt.setText(item.scanCount.toString())
            }
        }
    }
}
