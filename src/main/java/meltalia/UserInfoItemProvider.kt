package meltalia

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.CardHeaderBinding
import search.SearchItemBinder
import ui.spans.LinkMovementHelper

class UserInfoItemProvider : SearchItemBinder<CardHeaderBinding, BindableTextItem>(BindableTextItem::class.java, CardHeaderBinding::inflate) {
    override fun bind(
        binding: CardHeaderBinding,
        item: BindableTextItem
    ) {
        binding.root.applyBackground(item)

        binding.footerView.text = item.title

        // Content text shows only when a second-title supplier exists, and the supplier is invoked
        // only in that case.
        binding.tvContent.isVisible = item.secondTitleSupplier != null
        if (binding.tvContent.isVisible) {
            binding.tvContent.text = item.secondTitleSupplier?.invoke()
        }

        // The list is the alternative to the content text, so exactly one of the two is visible.
        binding.recyclerView.isGone = item.secondTitleSupplier != null
        binding.ivIcon.isGone = true

        LinkMovementHelper.disableLinkMovement(binding.tvContent)
        // Runs after the defaults above, so the item's own binder can override them.
        item.binder?.invoke(binding)
    }
}
