/*
 * Binds small-item inventory rows into a layout chosen by the caller. The row button is registered
 * for the library's child click listener before any binding.
 */
package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.SmallBean
import res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 小件盘点
 */
class SmallAdapter(layoutResId: Int, data: ArrayList<SmallBean>) :
    BaseQuickAdapter<SmallBean, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(ViewIds.smallItemButton)
    }

    override fun convert(holder: BaseViewHolder, item: SmallBean) {
        holder.setText(ViewIds.smallNameText, item.name ?: "")
            .setText(ViewIds.smallCheckCountText, "已盘点数量：${item.checkCount}")
        holder.setText(ViewIds.smallSkuText, "sku_id:${item.ppid}")
        // An empty barcode clears the text, so a recycled row never shows the previous item's
        // code.
        if (item.barCode != "") {
            holder.setText(ViewIds.smallBarCodeText, "条码:${item.barCode}")
        } else {
            holder.setText(ViewIds.smallBarCodeText, "")
        }

    }

}
