package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ScanIMEIData
import common.BaseListAdapter
import res.LayoutIds
import res.ViewIds

/**
 * Each row shows only the words of one ScanIMEIData entry.
 */
class ScanImeiAdapter(data: MutableList<ScanIMEIData>) :
    BaseListAdapter<ScanIMEIData, BaseViewHolder>(LayoutIds.itemScanImei, data) {
    override fun convert(helper: BaseViewHolder, item: ScanIMEIData) {
        helper.setText(ViewIds.scanWordsText,item.words)
    }
}
