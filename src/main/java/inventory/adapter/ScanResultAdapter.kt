package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ScanListBean
import res.LayoutIds
import res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 扫描结果，逐行显示序列号
 */
class ScanResultAdapter(data: MutableList<ScanListBean>? = null) :
    BaseQuickAdapter<ScanListBean, BaseViewHolder>(LayoutIds.scanResultItem, data) {

    override fun convert(holder: BaseViewHolder, item: ScanListBean) {
        val imeiList = item.imeiList
        val imeiListCount = item.elteViaNum
        var sn_imeis: String? = null
        // For example, elteViaNum 3 with needSN gives the lines "序列号：a", "序列号2：b" and "SN：c".
        // Indexes past imeiList print empty, and a count of 0 leaves the text null.
        for (i in 0 until imeiListCount) {
            sn_imeis = if (i == 0) {
                "序列号：${imeiList.getOrNull(i) ?: ""}"
            } else if (i == item.elteViaNum - 1 && item.needSN) {
                "$sn_imeis\nSN：${imeiList.getOrNull(i) ?: ""}"
            } else {
                "$sn_imeis\n序列号${i + 1}：${imeiList.getOrNull(i) ?: ""}"
            }
        }
        holder.setText(ViewIds.imeiText, sn_imeis)
    }

}
