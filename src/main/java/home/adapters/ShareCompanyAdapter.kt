/*
 * Lists ShareCompanyData rows with the special username after a fixed label and the mobile below
 * it, and hides the divider of the final row.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.ListFooterBinding
import res.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.bean.ShareCompanyData

class ShareCompanyAdapter : MultiItemBindingAdapter<ListFooterBinding, ShareCompanyData>(3) {
    override fun bindBinding(binding: ListFooterBinding, item: ShareCompanyData) {
        binding.titleText.text = "企业客户名称：" + item.specialUsername
        binding.hintText.text = item.mobile
    }

    /**
     * 最后一个隐藏分割线
     */
    override fun convertItem(helper: BaseViewHolder, item: ShareCompanyData) {
        // Uses the same last-row test as the order list: with three items, only position 2 hides
        // the divider. The test runs before the base convertItem call.
        helper.setVisible(ViewIds.dividerId, helper.absoluteAdapterPosition != (getAdapter()?.data?.size ?: 0) - 1)
        super.convertItem(helper, item)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ListFooterBinding =
        ListFooterBinding.inflate(inflater, parent, false)

    override val itemClass: Class<ShareCompanyData>
        get() = ShareCompanyData::class.java
}
