/*
 * Binds partner member rows with name, position, level and avatar, plus a divider under every row
 * except the last. Null texts become empty strings, and blank position or level views are removed
 * from layout. A missing or blank avatar shows a default drawable, otherwise the image is loaded
 * by ImageLoader.
 */
package app.user.adapter

import app.base.BaseRecyclerAdapter
import app.image.ImageLoader
import app.res2.DrawableIds
import app.res2.LayoutRes
import app.res2.ResourceIds
import com.ch999.soldalin.user.bean.PartnerMemberData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class PartnerMemberAdapter : BaseRecyclerAdapter<PartnerMemberData, BaseViewHolder>(LayoutRes.itemPartnerMember) {

    /**
     * With three members, positions 0 and 1 show the divider and position 2 does not.
     */
    override fun convert(holder: BaseViewHolder, item: PartnerMemberData) {
        // 不是最后一个成员则显示线
        holder.setVisible(ResourceIds.vLine, holder.bindingAdapterPosition < data.size - 1)
            .setText(ResourceIds.tvName, item.ch999Name ?: "")
            .setText(ResourceIds.tvPosition, item.zhiwu ?: "")
            .setText(ResourceIds.tvLevel, item.zhiji ?: "")
            .setGone(ResourceIds.tvPosition, item.zhiwu.let { it == null || it.isBlank() })
            .setGone(ResourceIds.tvLevel, item.zhiji.let { it == null || it.isBlank() })
        val avatar = item.avatar
        // The default image is set explicitly so a recycled view does not keep an earlier member's
        // avatar.
        holder.getView<ShapeableImageView>(ResourceIds.ivAvatar).apply {
            if (avatar == null || avatar.isBlank()) {
                setImageResource(DrawableIds.defaultAvatar)
            } else {
                ImageLoader.loadImage(avatar, this)
            }
        }
    }
}
