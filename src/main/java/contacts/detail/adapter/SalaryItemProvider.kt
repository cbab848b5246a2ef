/*
 * Binds a ContactsDetailSalaryItemData to a row that shows the total salary and the performance
 * coefficient, each after a label taken from a string resource. The avatar view works as an eye
 * toggle: a tap flips isShow on the item and asks the owning adapter to rebind that position. The
 * rebind swaps the icon and switches both values between their text (or "-" when empty) and
 * "****". Tapping either value opens its own link through PageRouter.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.ContactItemBinding
import app.image.ImageLoader
import app.util4.PageRouter
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailSalaryItemData
import contacts.R
import ui.spans.RichTextBuilder

class SalaryItemProvider :
    MultiItemBindingAdapter<ContactItemBinding, ContactsDetailSalaryItemData>(
        42
    ) {
    override fun getDataClass(): Class<ContactsDetailSalaryItemData> {
        return ContactsDetailSalaryItemData::class.java
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ContactItemBinding {
        return ContactItemBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: ContactItemBinding,
        item: ContactsDetailSalaryItemData
    ) {
        ImageLoader.loadResource(if (item.isShow) R.drawable.ic_storage_show else R.drawable.ic_storage_hide, binding.avatar)
        // Amounts stay masked until the eye icon switches isShow on
        binding.phoneText.text = RichTextBuilder {
            appendText(context.getString(R.string.salary_card_title))
            // The colour depends only on the link, not on isShow, so a value that has a link stays
            // poolBlue even while it is masked.
            appendTintedRes(
                if (item.totalSalaryLink.isNullOrEmpty()) R.color.baseTextPrimary else R.color.poolBlue,
                if (item.isShow) item.totalSalary.let { if (it.isNullOrEmpty()) "-" else it } else "****"
            )
        }
        binding.phoneText.setOnClickListener { onTotalSalaryLinkClick(item, it) }
        binding.nameText.text = RichTextBuilder {
            appendText(context.getString(R.string.user_involution_title))
            appendTintedRes(
                if (item.performanceCoefficientLink.isNullOrEmpty()) R.color.baseTextPrimary else R.color.poolBlue,
                if (item.isShow) item.performanceCoefficient.let { if (it.isNullOrEmpty()) "-" else it } else "****"
            )
        }
        binding.nameText.setOnClickListener { onPerformanceLinkClick(item, it) }
        binding.avatar.setOnClickListener {
            onToggleShowClick(item, it)
        }
    }

    private fun onToggleShowClick(
        item: ContactsDetailSalaryItemData,
        view: View
    ) {
        // isShow is stored on the data item rather than on the view, so the choice lasts through
        // rebinding and view recycling.
        item.isShow = !item.isShow
        // When getAdapter() returns null, the flag still flips, but the row is not redrawn until
        // it is next bound.
        getAdapter()?.let { adapter ->
            val index = adapter.data.indexOf(item)
            adapter.notifyItemChanged((index))
        }

    }

    private fun onPerformanceLinkClick(
        item: ContactsDetailSalaryItemData,
        view: View
    ) {
        PageRouter.openUrl(context, item.performanceCoefficientLink)
    }

    private fun onTotalSalaryLinkClick(item: ContactsDetailSalaryItemData, view: View) {
        PageRouter.openUrl(context, item.totalSalaryLink)
    }
}
