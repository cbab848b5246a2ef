/*
 * Binds each inventory record into a quick-adapter row. Name, sample product and stock state fall
 * back to empty text, and the check-status line is colored by its status code.
 */
package inventory.adapter

import app.util5.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.InventoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ColorIds
import res.ViewIds

class InventoryAdapter(
    layoutResId: Int,
    data: ArrayList<InventoryBean>
) : BaseQuickAdapter<InventoryBean, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(
        helper: BaseViewHolder,
        item: InventoryBean
    ) {
        helper.setText(ViewIds.inventoryNameText, item.name?:"")
            .setText(ViewIds.inventoryCheckText,"盘点状态：${item.isCheck}")
            .setTextColor(ViewIds.inventoryCheckText,ColorUtils.getColor(context, if(item.isCheckStatus == "1"){
                ColorIds.statusChecked
            }else{
                ColorIds.statusUnchecked
            }))
            .setText(ViewIds.inventorySampleText,item.sampleProductName?:"")
            .setText(ViewIds.inventoryStockStateText,item.stockStateName?:"")

        // A null SKU or serial skips its setText call entirely.
        item.skuNumber?.apply {
            helper.setText(ViewIds.inventorySkuText,"sku_id:$this")
        }
        item.serialNumber?.apply {
            helper.setText(ViewIds.inventorySerialText,"序列号:$this")
        }

    }
}
