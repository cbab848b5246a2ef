package adapters

import androidx.databinding.DataBindingUtil
import app.message.databinding.NotificationItemBinding
import com.ch999.soldalin.message.R
import com.ch999.soldalin.message.bean.NotificationListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The announcement list's rows (item_annoument): title and time of each notice. */
class AnnouncementAdapter(data: MutableList<NotificationListBean>) :
    BaseQuickAdapter<NotificationListBean, BaseViewHolder>(R.layout.item_annoument, data) {
    override fun convert(holder: BaseViewHolder, item: NotificationListBean) {
        DataBindingUtil.bind<NotificationItemBinding>(holder.itemView)?.setBean(item)
    }
}
