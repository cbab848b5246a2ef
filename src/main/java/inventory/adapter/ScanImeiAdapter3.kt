/*
 * Shows one text row per scanned entry, listing its numbers one per line as labelled serials. A
 * delete child view is registered so the base adapter's child-click listener receives its taps.
 */
package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ScanImeiResult
import com.chad.library.adapter.base.BaseQuickAdapter

class ScanImeiAdapter3(data: MutableList<ScanImeiResult> ) :
    BaseQuickAdapter<ScanImeiResult, BaseViewHolder>(
        app.res.LayoutIds.ITEM_SCAN_IMEI,
        data
    ){
    init {
        addChildClickViewIds(app.res.ViewIds.DELETE_CHILD)
    }
    override fun convert(holder: BaseViewHolder, item: ScanImeiResult) {
        var info :String? = null
        for (i in 0 until item.imeiNum) {
            // Only the first pass reaches this branch, because the label makes info non-empty
            // afterwards. With imeiNum zero, info stays null.
            if (info == null || info.isEmpty()) {
                info = "序列号：" + (item.imeiList.getOrNull(i) ?: "")
            } else {
                info = "$info\n序列号${i+1}：${item.imeiList.getOrNull(i) ?: ""}"
            }
        }
        holder.setText(app.res.ViewIds.IMEI_ROW_TEXT, info)
    }
}
