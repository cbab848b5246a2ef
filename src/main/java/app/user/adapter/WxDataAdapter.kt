package app.user.adapter

import android.widget.ImageView
import app.image.ImageLoader
import com.ch999.soldalin.R
import com.ch999.soldalin.user.bean.PartnerDataEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A partner domain's WeChat accounts, two a row: QR image, title and account name. */
class WxDataAdapter(data: List<PartnerDataEntity.WxData>) :
    BaseQuickAdapter<PartnerDataEntity.WxData, BaseViewHolder>(R.layout.item_wx_data, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: PartnerDataEntity.WxData) {
        holder.setText(R.id.wx_data_title, "${item.title} ${item.weChatName}")
        ImageLoader.loadUrl(item.imageUrl, holder.getView<ImageView>(R.id.wx_data_image))
    }
}
