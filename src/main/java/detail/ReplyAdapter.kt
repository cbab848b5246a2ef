/*
 * Shows nested replies, each with content, time, avatar and a name line. When replyUserName is
 * set, the name line reads "commenter 回复 target" with separate colors. The avatar and click-area
 * ids are reported to the item-child click listener that CommentAdapter.bindChildren attaches.
 */
package detail

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.library.view.model.CommentListBean
import de.hdodenhof.circleimageview.CircleImageView
import app.image.ImageLoader
import library.DrawableRes
import library.IdRes
import library.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter

class ReplyAdapter(dataList: MutableList<CommentListBean>?)
    : BaseQuickAdapter<CommentListBean, BaseViewHolder>(
    LayoutIds.itemReply, dataList) {

    init {
        addChildClickViewIds(IdRes.ivReplyAvatar)
        addChildClickViewIds(IdRes.replyClickArea)
    }

    override fun convert(holder: BaseViewHolder, item: CommentListBean) {
        holder.setText(IdRes.tvReplyContent, item.content)
            .setText(IdRes.tvReplyTime, item.commentTime)
        val text = holder.getView<TextView>(IdRes.tvReplyName)
        // An empty or null replyUserName shows only the commenter's name as plain text.
        if(item.replyUserName.isNullOrEmpty()){
            text.text = item.commentUserName
        }else {
            // When commentUserName is null an empty name is shown, so the view never keeps the text it
            // already held.
            (item.commentUserName ?: "").let {
                // With commentUserName "A" and replyUserName "B", this builds "A 回复 B" with both
                // names in dark grey and the connector in light grey. SpanUtils applies the result
                // to the view.
                SpanUtils.with(text).append(it).setForegroundColor(Color.parseColor("#333333")).append(" 回复 ").setForegroundColor(Color.parseColor("#9C9C9C"))
                    .append(item.replyUserName ?: "").setForegroundColor(Color.parseColor("#333333")).create()
            }
        }
        val head = holder.getView<CircleImageView>(IdRes.ivReplyAvatar)
        // A missing head URL uses the default avatar. Otherwise the default avatar stays as a
        // placeholder while the URL loads.
        if(item.commentUserHead.isNullOrEmpty()){
            head.setImageResource(DrawableRes.defaultAvatar)
        }else{
            ImageLoader.loadUrlWithPlaceholder(item.commentUserHead, head, DrawableRes.defaultAvatar)
        }
    }
}
