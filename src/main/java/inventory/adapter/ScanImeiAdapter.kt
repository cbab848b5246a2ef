/*
 * Shows each scanned IMEI result as one row in the fixed scan layout, displaying only its words
 * text.
 */
package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ScanIMEIData
import com.chad.library.adapter.base.BaseQuickAdapter
import res.LayoutIds
import res.ViewIds

class ScanImeiAdapter(data: MutableList<ScanIMEIData>) :
    BaseQuickAdapter<ScanIMEIData, BaseViewHolder>(LayoutIds.itemScanImei, data) {
    override fun convert(helper: BaseViewHolder, item: ScanIMEIData) {
        helper.setText(ViewIds.scanWordsText,item.words)
    }
}
