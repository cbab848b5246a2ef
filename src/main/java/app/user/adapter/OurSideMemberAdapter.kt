package app.user.adapter

import android.widget.ImageView
import app.image.ImageLoader
import app.res2.AboutUsItems
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.OurSideMember
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The members of a partner follow-up floor, five a row: avatar and name; the "+" entry adds one. */
class OurSideMemberAdapter :
    BaseQuickAdapter<OurSideMember, BaseViewHolder>(R.layout.item_our_side_member) {

    override fun convert(holder: BaseViewHolder, item: OurSideMember) {
        val avatar = holder.getView<ImageView>(R.id.our_side_member_avatar)
        if (item.ch999Name == "+") {
            avatar.setImageResource(AboutUsItems.add_member)
            holder.setText(R.id.our_side_member_name, "添加")
        } else {
            ImageLoader.loadUrl(item.headImg, avatar)
            holder.setText(R.id.our_side_member_name, item.ch999Name.orEmpty())
        }
    }
}
