package app.user.adapter

import com.ch999.soldalin.R
import com.ch999.soldalin.user.bean.Review
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The reviews of a visit log: who wrote it, when, and what. */
class ReviewAdapter(data: MutableList<Review>?) :
    BaseQuickAdapter<Review, BaseViewHolder>(R.layout.item_review, data) {

    override fun convert(holder: BaseViewHolder, item: Review) {
        holder.setText(R.id.review_user, "${item.createUserName.orEmpty()} ${item.createTime.orEmpty()}")
            .setText(R.id.review_content, item.content.orEmpty())
    }
}
