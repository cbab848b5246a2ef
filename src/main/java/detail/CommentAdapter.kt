/*
 * Shows top-level comments, each with an optional nested reply list and an expand/collapse
 * control, both driven by childExpandStatus. Taps on the click area, avatar and expand layout
 * reach the item-child click listener set on this adapter by its owner. Taps inside a nested list
 * go to the single CommentActionListener given through setListener.
 */
package detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.library.view.model.CommentListBean
import de.hdodenhof.circleimageview.CircleImageView
import app.image.ImageLoader
import library.DrawableRes
import library.IdRes
import library.LayoutIds
import library.LibraryDrawables
import com.chad.library.adapter.base.BaseQuickAdapter

class CommentAdapter(dataList: MutableList<CommentListBean>?)
    : BaseQuickAdapter<CommentListBean, BaseViewHolder>(
    LayoutIds.itemComment, dataList) {
    /**
     * Stays null until setListener is called, and reply clicks are ignored until then.
     */
    private var listener: CommentActionListener? = null

    /**
     * Keeps the list passed to the constructor, and convert uses its size to find the last row.
     */
    val comments = dataList

    /**
     * Clicks on these views reach the owner through BaseQuickAdapter's item-child click listener,
     * not through CommentActionListener.
     */
    init {
        addChildClickViewIds(IdRes.commentClickArea)
        addChildClickViewIds(IdRes.ivCommentAvatar)
        addChildClickViewIds(IdRes.expandLayout)
    }
    override fun convert(holder: BaseViewHolder, item: CommentListBean) {
        holder.setText(IdRes.tvCommentName, item.commentUserName)
            .setText(IdRes.tvCommentDept, item.commentUserDept)
            .setText(IdRes.tvCommentContent, item.content)
            .setText(IdRes.tvCommentTime, item.commentTime)
            .setGone(IdRes.divider, holder.absoluteAdapterPosition == (comments?.size ?: 0) - 1)

        val view = holder.getView<CircleImageView>(IdRes.ivCommentAvatar)
        // A null or blank head URL shows the default avatar directly. Otherwise the default avatar
        // is the placeholder while the URL loads.
        item.commentUserHead.let {
            if (it.isNullOrBlank()) {
                view.setImageResource(DrawableRes.defaultAvatar)
            } else {
                ImageLoader.loadUrlWithPlaceholder(item.commentUserHead, view, DrawableRes.defaultAvatar)
            }
        }

        bindExpandButton(holder, item)
        bindChildren(holder, item)


    }


    /**
     * Each bind makes a new ReplyAdapter and layout manager, so the nested list always shows this
     * comment's childCommentList.
     */
    fun bindChildren(holder: BaseViewHolder, bean: CommentListBean) {
        val rv = holder.getView<RecyclerView>(IdRes.rvChildComments)
        // 状态 4、5 时显示子评论列表
        when (bean.childExpandStatus) {
            0, 1, 2, 3 -> rv.visibility = View.GONE

            4, 5 -> rv.visibility = View.VISIBLE

            else -> {
                rv.visibility = View.GONE
            }
        }
        val adapter = ReplyAdapter(bean.childCommentList)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, childIndex ->
            val child = bean.childCommentList.getOrNull(childIndex) ?: return@setOnItemChildClickListener
            if (view.id == IdRes.ivReplyAvatar) {
                listener?.onAvatarClick(child)
            } else if (view.id == IdRes.replyClickArea) {
                // The parent position is read when the click happens, not when the row was bound.
                listener?.onReplyClick(holder.absoluteAdapterPosition, bean, child)
            }
        }
    }

    /**
     * Besides toggling visibility, this sets the label and icon each time, so a recycled row never
     * shows a stale expand state.
     */
    fun bindExpandButton(holder: BaseViewHolder, bean: CommentListBean) {
        // 状态 1~4 显示“更多回复”，5 显示“收起”，其余隐藏
        when(bean.childExpandStatus){
            1, 2, 3, 4 ->{
                holder.setGone(IdRes.expandLayout, false)
                holder.setText(IdRes.tvExpand, "更多回复")
                holder.setImageResource(IdRes.ivExpand, LibraryDrawables.iconExpand)
            }

            5 -> {
                holder.setGone(IdRes.expandLayout,false)
                holder.setText(IdRes.tvExpand, "收起")
                holder.setImageResource(IdRes.ivExpand, LibraryDrawables.iconCollapse)
            }
            else-> {
                holder.setGone(IdRes.expandLayout, true)
            }
        }
    }

    fun setListener(listener: CommentActionListener) {
        this.listener = listener
    }

    companion object

    /**
     * onAvatarClick is only called for reply avatars. Top-level avatar clicks go through the
     * item-child click listener.
     */
    interface CommentActionListener {
        fun onAvatarClick(child: CommentListBean)
        fun onReplyClick(parentPosition: Int, parent: CommentListBean, child: CommentListBean)
    }
}
