package app.user.adapter

import android.widget.ImageView
import app.image.ImageLoader
import com.ch999.soldalin.R
import com.ch999.soldalin.user.bean.Member
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The docking service's members: avatar, name, position and phone. */
class MemberAdapter(data: MutableList<Member>) :
    BaseQuickAdapter<Member, BaseViewHolder>(R.layout.item_docking_member, data) {

    override fun convert(holder: BaseViewHolder, item: Member) {
        holder.setText(R.id.docking_member_name, item.name.orEmpty())
            .setText(R.id.docking_member_position, item.positionValue.orEmpty())
            .setText(R.id.docking_member_phone, item.phone.orEmpty())
        ImageLoader.loadUrl(item.avatar, holder.getView<ImageView>(R.id.docking_member_avatar))
    }
}
