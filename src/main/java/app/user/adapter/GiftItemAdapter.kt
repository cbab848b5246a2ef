package app.user.adapter

import com.ch999.soldalin.R
import com.ch999.soldalin.user.bean.GiftItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The gifts of a partner contract: name and the quantity left. */
class GiftItemAdapter(list: List<GiftItemBean>) :
    BaseQuickAdapter<GiftItemBean, BaseViewHolder>(R.layout.item_gift, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: GiftItemBean) {
        holder.setText(R.id.gift_name, item.name.orEmpty())
            .setText(R.id.gift_quantity, item.surplusQuantity.orEmpty())
    }
}
