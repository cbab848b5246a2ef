/*
 * Feeds printer clients to a picker wheel as their clientName strings and maps a chosen name back
 * to its position.
 */
package com.soldalin.inventory.adapter

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.soldalin.inventory.bean.PrinterResultBean

class SelectPrinterItemAdapter(private val mItems: ArrayList<PrinterResultBean.ClientBean>) :
    ArrayWheelAdapter<PrinterResultBean.ClientBean>(mItems) {
    // 获得item的内容
    override fun getItem(index: Int): Any {
        // An out-of-range index yields an empty string instead of throwing.
        return if (index >= 0 && index < mItems.size) {
            mItems[index].clientName
        } else ""
    }

    // 获得item的index
    override fun indexOf(o: Any): Int {
        // The argument must be a String, or the cast throws. The first client with an equal name
        // wins, so duplicate names resolve to the lowest index. No match returns -1.
        val s = o as String
        for (i in mItems.indices) {
            if (mItems[i].clientName == s) {
                return i
            }
        }
        return -1
    }

}
