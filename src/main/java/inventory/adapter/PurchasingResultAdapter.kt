/*
 * Binds each goods result row's name, serial and three quantity texts, plus an in-price line
 * prefixed with its label.
 */
package inventory.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingResultBean
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ViewIds

class PurchasingResultAdapter(
    layoutResId: Int,
    data: ArrayList<PurchasingResultBean.GoodsListBean>
) : BaseQuickAdapter<PurchasingResultBean.GoodsListBean, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(
        helper: BaseViewHolder,
        item: PurchasingResultBean.GoodsListBean
    ) {
        // setGone hides the price line whenever inPrice is null, empty or whitespace, so the
        // empty-string fallback is never visible.
        helper.setText(ViewIds.resultNameText, item.name)
            .setText(ViewIds.resultSerialText, item.serialNumber)
            .setText(ViewIds.resultProcurementText, item.procurement)
            .setText(ViewIds.resultStorageText, item.storage)
            .setText(ViewIds.resultNoStorageText, item.noStorage)
            .setText(ViewIds.resultInPriceText,"采购价:${item.inPrice?:""}")
            .setGone(ViewIds.resultInPriceText,item.inPrice.isNullOrBlank())

    }
}
