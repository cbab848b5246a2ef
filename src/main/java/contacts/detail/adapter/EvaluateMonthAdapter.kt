/*
 * Binds one monthly score as a score above a title inside a box. Tapping the box opens the item's
 * link through PageRouter.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.LinearTextPairBinding
import app.util4.PageRouter
import com.ch999.soldalin.contacts.detail.model.data.EvaluateMonthBean
import contacts.R

/**
 * 月度评价项适配器
 */
internal class EvaluateMonthAdapter : MultiItemBindingAdapter<LinearTextPairBinding, EvaluateMonthBean>(48) {
    override val itemClass: Class<EvaluateMonthBean> = EvaluateMonthBean::class.java

    override fun bindItem(binding: LinearTextPairBinding, item: EvaluateMonthBean) {
        binding.apply {
            firstText.text = item.score
            secondText.text = item.title
            // A bgRes of 0 means nothing was assigned, so the default monthly drawable is used.
            // buildItems in AchievementAdapter sets that same drawable, so both paths look alike.
            body.setBackgroundResource(item.bgRes.takeIf { it != 0 } ?: R.drawable.bgEvaluateMonth)

            body.setOnClickListener { PageRouter.openUrl(context, item.link) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearTextPairBinding {
        return LinearTextPairBinding.inflate(inflater, parent, false)
    }
}
