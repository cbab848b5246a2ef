package app.binder

import com.ch999.soldalin.R
import com.ch999.soldalin.user.module.equity.model.BaseEquityData
import com.ch999.soldalin.user.module.equity.model.EquityTitleData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The equity summary row (EQUITY_TITLE): value, gained and consumed. */
class TodoItemBinder : BaseItemProvider<MultiItemEntity>() {
    override val itemViewType: Int = BaseEquityData.EQUITY_TITLE
    override val layoutId: Int = R.layout.item_equity_title

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as EquityTitleData
        helper.setText(R.id.equity_value, data.equityValue.orEmpty())
        helper.setText(R.id.equity_gained, data.equityGained.orEmpty())
        helper.setText(R.id.equity_consumed, data.equityConsumed.orEmpty())
    }
}
