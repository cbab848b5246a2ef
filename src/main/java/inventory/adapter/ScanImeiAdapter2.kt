/*
 * Shows a scanned item's serial numbers one per line, with as many lines as elteViaNum.
 */
package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ScanListBean
import res.LayoutIds
import res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 多imei品
 */
class ScanImeiAdapter2(data: MutableList<ScanListBean>) : BaseQuickAdapter<ScanListBean, BaseViewHolder>(LayoutIds.scanImeiItem, data) {

    override fun convert(holder: BaseViewHolder, item: ScanListBean) {
        val imeiList = item.imeiList
        val imeiListCount = item.elteViaNum
        var sn_imeis: String? = null
        for (i in 0 until imeiListCount) {
            // The first line is unnumbered and later lines are numbered from 2. For example,
            // elteViaNum 2 with imeiList [a] gives "序列号：a" and "序列号2：", and 0 leaves the text
            // null.
            sn_imeis = if (sn_imeis.isNullOrEmpty()) {
                "序列号：${imeiList.getOrNull(i) ?: ""}"
            }else{
                "$sn_imeis\n序列号${i+1}：${imeiList.getOrNull(i) ?: ""}"
            }

        }
        holder.setText(ViewIds.imeiText, sn_imeis)
    }
}
