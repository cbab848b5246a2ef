package app.binder

import com.ch999.soldalin.R
import com.ch999.soldalin.user.module.equity.model.BaseEquityData
import com.ch999.soldalin.user.module.equity.model.EquityData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One equity record (EQUITY_CONTENT): title, value, who gave it, when, and until when. */
class HomeItemBinder : BaseItemProvider<MultiItemEntity>() {
    override val itemViewType: Int = BaseEquityData.EQUITY_CONTENT
    override val layoutId: Int = R.layout.item_equity_record

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as EquityData
        helper.setText(R.id.equity_title, data.title.orEmpty())
        helper.setText(R.id.equity_value, data.value.orEmpty())
        helper.setText(R.id.equity_staff, data.staffName.orEmpty())
        helper.setText(R.id.equity_time, data.createTime.orEmpty())
        helper.setText(R.id.equity_limit, data.limitTime.orEmpty())
    }
}
