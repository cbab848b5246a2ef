package inspection

import android.widget.ImageView
import com.ch999.soldalin.R
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionChoiceData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionProductData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionServiceData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image2.ImageLoader

/** The choices of an inspection option; a selected row shows its check. */
class ChoiceAdapter : BaseQuickAdapter<LanbeDexStepOptionChoiceData, BaseViewHolder>(R.layout.item_lanbe_dex_choice) {
    override fun convert(holder: BaseViewHolder, item: LanbeDexStepOptionChoiceData) {
        holder.setText(R.id.tv_title, item.text)
        holder.itemView.isSelected = item.isSelect
        holder.getView<ImageView>(R.id.iv_check).isSelected = item.isSelect
    }
}

/** The services already added to the order for an option. */
class AddedServiceAdapter : BaseQuickAdapter<LanbeDexStepOptionServiceData, BaseViewHolder>(R.layout.item_lanbe_dex_service) {
    override fun convert(holder: BaseViewHolder, item: LanbeDexStepOptionServiceData) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_desc, item.desc)
    }
}

/** Recommended accessories; the add button hands the product to onAdd. */
class RecommendedProductAdapter(private val onAdd: (LanbeDexStepOptionProductData) -> Unit) :
    BaseQuickAdapter<LanbeDexStepOptionProductData, BaseViewHolder>(R.layout.item_lanbe_dex_product) {
    override fun convert(holder: BaseViewHolder, item: LanbeDexStepOptionProductData) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_price, item.price)
        ImageLoader.loadUrl(holder.getView(R.id.iv_image), item.thumbnail.orEmpty())
        holder.getView<android.view.View>(R.id.tv_add).setOnClickListener { onAdd(item) }
    }
}
